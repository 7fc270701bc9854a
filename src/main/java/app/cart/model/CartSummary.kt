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
    /** The group's products and its name, as the extras dialog reads them. */
    val items: List<CartItem> get() = products
    val name: String get() = title

    /** How many units are free, and the price of each unit beyond them. */
    val freeAmount: Int? get() = freeCount
    val addCoast: Float get() = price

    override fun toString(): String {
        return "AdditionalProductsModel(id=$id, products=$products, freeCount=$freeCount, price=$price, title=$title)"
    }
}
