/*
 * Bundles a cart with nullable stopList and categoryWithItems lists, so callers must handle null.
 */
package app.model2

data class SuccessSetOrderType(
    val cart: Cart,
    val stopList: List<CartItem>?,
    val categoryWithItems: List<CategoryWithItems>?
)
