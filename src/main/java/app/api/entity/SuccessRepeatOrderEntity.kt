/*
 * Result of repeating an order: the cart and an optional list of stop-list items.
 */
package app.api.entity

data class SuccessRepeatOrderEntity(
        val cart: CartEntity,
        val stopListEntity: List<CartItemEntity>?
)
