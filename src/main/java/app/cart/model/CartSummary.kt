/*
 * Immutable group of cart items with its id, optional free count, price and title.
 */
package app.cart.model

data class CartSummary(
    val id:String,
    val products:List<CartItem>,
    val freeCount:Int?,
    val price:Float,
    val title:String
) {
    override fun toString(): String {
        return "AdditionalProductsModel(id=$id, products=$products, freeCount=$freeCount, price=$price, title=$title)"
    }
}
