/*
 * Builds AppMetrica e-commerce cart items, either from single raw values or from an order's
 * product list, with every price in roubles.
 */
package analytics

import app.model2.Order
import com.yandex.metrica.ecommerce.ECommerceAmount
import com.yandex.metrica.ecommerce.ECommerceCartItem
import com.yandex.metrica.ecommerce.ECommercePrice
import com.yandex.metrica.ecommerce.ECommerceProduct

object CartItemFactory {
    /**
     * The id becomes the product's string SKU, and one ECommercePrice object serves as both the
     * product's actual price and the cart item's price.
     */
    fun createCartItem(id: Int, name: String, price: Double, quantity: Double): ECommerceCartItem {
        val amount = ECommerceAmount(price, "RUB")
        val eCommercePrice = ECommercePrice(amount)
        val product = ECommerceProduct(id.toString())
        product.actualPrice = eCommercePrice
        product.name = name
        return ECommerceCartItem(product, eCommercePrice, quantity)
    }

    /**
     * Keeps list order and yields one item per product, so an empty list gives an empty list.
     */
    fun toCartItems(items: List<Order.Product>): List<ECommerceCartItem> {
        return items.map { product ->
            val price = product.price
            // An integer quantity such as 3 becomes 3.0, because ECommerceCartItem takes a Double.
            val quantity = product.quantity.toDouble()
            createCartItem(product.id, product.name, price, quantity)
        }
    }
}
