/*
 * Defines the events an analytics backend must accept: cart changes, clearing the cart, screen shows
 * and screen time, delivery day and time changes, authorization, recommended products, delivery type, placed orders and button
 * clicks. Each implementation sends them its own way, and AnalyticsUtility forwards every call to
 * a list of implementations.
 */
package analytics

import app.model2.Order.Product
import app.model2.Delivery.DeliveryType

interface Analytics {

    fun reportAddToCart(
            id: Int,
            name: String,
            price: Double,
            quantity: Double,
            sourceScreenName: String
    )

    fun reportCartState(cartSize: Int, cartPrice: Float)

    fun reportClearCart()

    fun reportChangeDeliveryDay()

    /**
     * sourceScreenName defaults to null, so a screen can be reported without saying where it was
     * opened from.
     */
    fun reportShowScreen(
            screenName: String?,
            sourceScreenName: String? = null
    )

    fun reportRemoveFromCart(
            id: Int,
            name: String,
            price: Double,
            quantity: Double,
            sourceScreenName: String
    )

    fun reportChangeDeliveryTime()

    fun reportAuthorization(typeAuthorization: AuthorizationType, sourceScreenName: String)

    fun reportAddRecommendedCartProduct(
            id: Int,
            name: String,
            price: Double,
            quantity: Double,
            sourceScreenName: String
    )

    fun reportScreenTime(screenName: String?, screenTime: Long)

    fun reportType(type: DeliveryType)

    /**
     * isHistoryAddress is the only nullable flag, so implementations must accept null for it.
     */
    fun reportOrder(orderNumber: String, price: Int, items: List<Product>, pushIsOn: Boolean, isHistoryAddress: Boolean?, isPaidBonuses: Boolean)

    /**
     * additionalParam defaults to null, and extra key-value pairs come along only when a caller
     * passes them.
     */
    fun reportButtonClick(button: UserAction, additionalParam: Map<String, String>? = null)

    companion object {
        /** Reports a user action through the given analytics, as a button click without parameters. */
        @JvmStatic
        fun track(analytics: Analytics, action: UserAction) {
            analytics.reportButtonClick(action, null)
        }
    }

}
