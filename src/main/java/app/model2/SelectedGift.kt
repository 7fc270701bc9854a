/*
 * Selected gift tied to one promo event id, listing chosen products with quantities.
 */
package app.model2

data class SelectedGift(
    val promoEventId: Int,
    val products: List<Product>
) {
    /**
     * Inside SelectedGift, Product resolves to this nested class, so the products list holds these
     * id-quantity pairs.
     */
    data class Product(val id: Int, val quantity: Int)
}
