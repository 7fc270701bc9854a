/*
 * Sends e-commerce events to Yandex AppMetrica: cart additions and removals, purchases and screen
 * views. Cart items come from CartItemFactory, so every price is in roubles. Purchases and screen
 * views also attach a copy of the reporter's payload map. A purchase makes two reports in
 * sequence: the e-commerce purchase event, then a separate revenue record.
 */
package analytics

import app.model2.Order
import com.yandex.metrica.Revenue
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommerceOrder
import com.yandex.metrica.ecommerce.ECommerceScreen
import java.util.Currency

class EcommerceReporter() {
    private var payload: Map<String, String> = emptyMap()

    // Returns a mutable copy so callers cannot change the stored payload
    fun getPayload(): Map<String, String> {
        return payload.toMutableMap()
    }

    fun addToCart(id: Int, name: String, price: Double, quantity: Double) {
        val item = CartItemFactory.createCartItem(id, name, price, quantity)
        item.product.payload = item.product.payload
        val event = ECommerceEvent.addCartItemEvent(item)
        YandexMetrica.reportECommerce(event)
    }

    /**
     * The purchase event lists each product, while the revenue record carries only the order
     * total.
     */
    fun reportPurchase(orderId: String, totalPrice: Int, items: List<Order.Product>) {
        val cartItems = CartItemFactory.toCartItems(items)
        val order = ECommerceOrder(orderId, cartItems)
        order.setPayload(getPayload())
        val event = ECommerceEvent.purchaseEvent(order)
        YandexMetrica.reportECommerce(event)

        // Revenue is reported in micros of the currency unit
        val revenue = Revenue
            .newBuilderWithMicros(
                totalPrice * 1000000L,
                Currency.getInstance("RUB")
            )
            .withProductID(orderId)
            .withQuantity(1)
            .build()

        YandexMetrica.reportRevenue(revenue)
    }


    fun removeFromCart(id: Int, name: String, price: Double, quantity: Double) {
        val item = CartItemFactory.createCartItem(id, name, price, quantity)
        item.product.payload = item.product.payload
        val event = ECommerceEvent.removeCartItemEvent(item)
        YandexMetrica.reportECommerce(event)
    }

    fun showScreen(screenName: String?) {
        // A null screen name, or one with no entry in screenTitles, returns before anything is
        // reported.
        val screenXmlRes = AnalyticsUtility.screenTitles[screenName] ?: return
        val screen = ECommerceScreen()
        screen.name = screenXmlRes
        screen.payload = getPayload()
        val event = ECommerceEvent.showScreenEvent(screen)
        YandexMetrica.reportECommerce(event)
    }


    companion object {
    }
}
