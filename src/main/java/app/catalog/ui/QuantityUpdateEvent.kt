/*
 * Sealed pair of tap events carrying a cart item's id and group id.
 */
package app.catalog.ui

sealed interface QuantityUpdateEvent {
    val id: Int
    val groupId: String
    data class Increment(override val id: Int, override val groupId: String)  : QuantityUpdateEvent
    data class Decrement(override val id: Int, override val groupId: String) : QuantityUpdateEvent
}
