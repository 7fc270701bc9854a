/*
 * Result of changing the order type: the cart, optional stop-list items and an optional catalog.
 */
package app.api.entity

data class SuccessSetOrderTypeEntity(
        val cartEntity: CartEntity,
        val stopListEntity: List<CartItemEntity>?,
        val catalogEntity: CatalogEntity?
)
