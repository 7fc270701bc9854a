/*
 * Three sealed item failures, each carrying an optional item name, so a when over ItemException
 * can cover every case.
 */
package app.errors

sealed class ItemException: Exception() {
    class MissingItemException(val itemName: String?): ItemException()
    class UnavailableItemException(val itemName: String?) : ItemException() {
        companion object
    }
    class InvalidItemException(val itemName: String?) : ItemException()
}
