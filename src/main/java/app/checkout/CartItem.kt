/*
 * Common shape for cart entries: id, group id and quantity.
 */
package app.checkout

interface CartItem {
    val id: Int
    val groupId: Int
    val quantity: Int
}
