/*
 * Bundles a cart with a stopList of cart items that may be null.
 */
package app.model2

data class SuccessRepeatOrder(
    val cart: Cart,
    val stopList: List<CartItem>?
)
