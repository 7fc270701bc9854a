/*
 * Sends the same app analytics events to Yandex Metrica through YandexMetrica.reportEvent as an
 * implementation of the Analytics interface. Each report method builds a mutable parameter map
 * under the event's yandexAnalytics name. sendEvent then adds the user's uuid and the metrika
 * parameters to that map before reporting. Cart, screen and purchase methods first pass the same
 * data to an EcommerceReporter, so one call yields both an ecommerce record and a custom event.
 * Screen titles come from AnalyticsUtility.screenTitles, and unknown screens are dropped,
 * defaulted to an empty string or omitted, depending on the method.
 */
package analytics

import analytics.AnalyticsEvent.*
import com.yandex.metrica.YandexMetrica
import securestore.prefs.CredentialStore
import app.model2.Delivery.DeliveryType
import app.model2.Order

internal class YandexEventTracker(
    credentialStore: CredentialStore
) : Analytics {

    /**
     * Read once when the tracker is built, so a uuid stored later through the credential store is
     * not seen by this instance.
     */
    private val uuid = credentialStore.getUuid()
    /**
     * sendEvent attaches this to every event as a nested map under metrika_params.
     */
    private var metrikaParams: Map<String, String> = emptyMap()

    /**
     * Receives ecommerce calls for cart changes, screen views and purchases, each made before the
     * matching custom event is sent.
     */
    private val cartTracker = EcommerceReporter()

    // Every event carries the user's uuid and the current metrika parameters.
    private fun sendEvent(eventName: String, args: MutableMap<String, Any>) {
        // sendEvent writes into the map it is given, so callers must pass a mutable map, and any
        // caller keys named uuid or metrika_params are overwritten.
        args["uuid"] = uuid
        args["metrika_params"] = metrikaParams

        YandexMetrica.reportEvent(eventName, args)
    }

    companion object {

        /**
         * One mutable map is reused as the argument for the clear-cart, delivery-day and
         * delivery-time events, and sendEvent writes uuid and metrika_params into it on each of
         * those calls.
         */
        private val emptyParams = emptyMap<String, Any>().toMutableMap()
    }

    override fun reportRemoveFromCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        // The ecommerce reporter gets the quantity, which the custom event below does not carry.
        cartTracker.removeFromCart(
            id = id,
            name = name,
            price = price,
            quantity = quantity
        )

        sendEvent(
            eventName = REMOVE_FROM_CART.yandexAnalytics,
            args = mutableMapOf(
                "amount" to price,
                "item_id" to id,
                "item_name" to name
            )
        )
    }

    override fun reportCartState(cartSize: Int, cartPrice: Float) = sendEvent(
        eventName = SHOW_CART_SCREEN.yandexAnalytics,
        args = mutableMapOf(
            "cart_size" to cartSize,
            "amount" to cartPrice
        )
    )

    override fun reportClearCart() = sendEvent(
        eventName = CLEAR_CART.yandexAnalytics,
        args = emptyParams
    )

    override fun reportChangeDeliveryDay() = sendEvent(
        eventName = CHANGE_DELIVERY_DAY.yandexAnalytics,
        args = emptyParams
    )

    override fun reportShowScreen(screenName: String?, sourceScreenName: String?) {
        // This runs before the title lookup, so the ecommerce screen view is reported even for
        // screens that then return without a custom event.
        cartTracker.showScreen(screenName)

        val registry = AnalyticsUtility
        val resolvedScreenName = registry.screenTitles[screenName] ?: return
        // A source screen without a title is left out of the map, while the cart and login events
        // send an empty string instead.
        val resolvedSourceScreenName = sourceScreenName?.let { registry.screenTitles[it] }

        sendEvent(
            eventName = SHOW_SCREEN.yandexAnalytics,
            args = mutableMapOf<String, Any>(
                "screen_name" to resolvedScreenName
            ).also { map ->
                if (resolvedSourceScreenName != null) {
                    map["source_screen_name"] = resolvedSourceScreenName
                }
            }
        )
    }

    override fun reportAddRecommendedCartProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        // Recommended products are recorded as ordinary cart additions in the ecommerce reporter,
        // and only the custom event name tells them apart.
        cartTracker.addToCart(
            id = id,
            name = name,
            price = price,
            quantity = quantity
        )

        sendEvent(
            eventName = ADD_RECOMMENDED_CART_PRODUCT.yandexAnalytics,
            args = mutableMapOf(
                "amount" to price,
                "item_id" to id,
                "item_name" to name,
                "source_screen_name" to (AnalyticsUtility.screenTitles[sourceScreenName]
                    ?: "")
            )
        )
    }

    override fun reportChangeDeliveryTime() = sendEvent(
        eventName = CHANGE_DELIVERY_TIME.yandexAnalytics,
        args = emptyParams
    )

    override fun reportAuthorization(typeAuthorization: AuthorizationType, sourceScreenName: String) {
        sendEvent(
            eventName = LOGIN_SUCCESS.yandexAnalytics,
            args = mutableMapOf(
                "authorization_registration" to typeAuthorization.type,
                "source_screen_name" to (AnalyticsUtility.screenTitles[sourceScreenName]
                    ?: "")
            )
        )
    }

    override fun reportAddToCart(id: Int, name: String, price: Double, quantity: Double,
                           sourceScreenName: String) {
        cartTracker.addToCart(
            id = id,
            name = name,
            price = price,
            quantity = quantity
        )

        sendEvent(
            eventName = ADD_TO_CART.yandexAnalytics,
            args = mutableMapOf(
                "amount" to price,
                "item_id" to id,
                "item_name" to name,
                "source_screen_name" to (AnalyticsUtility.screenTitles[sourceScreenName]
                    ?: "")
            )
        )
    }

    override fun reportScreenTime(screenName: String?, screenTime: Long) {
        // The title is used as the key and the time as the value, so title Cart with 1500 gives
        // {Cart: 1500}, plus uuid and metrika_params.
        val resolvedScreenName = AnalyticsUtility.screenTitles[screenName] ?: return
        sendEvent(
            eventName = SOURCE_SCREEN_TIME.yandexAnalytics,
            args = mutableMapOf(
                resolvedScreenName to screenTime
            )
        )
    }

    /**
     * order_type is the name of the delivery type's enum constant.
     */
    override fun reportType(type: DeliveryType) = sendEvent(
        eventName = CHANGE_DELIVERY.yandexAnalytics,
        args = mutableMapOf("order_type" to type.name)
    )

    override fun reportOrder(
        orderNumber: String,
        price: Int,
        items: List<Order.Product>,
        pushIsOn: Boolean,
        isHistoryAddress: Boolean?,
        isPaidBonuses: Boolean,
    ) {
        // The full product list goes to the ecommerce purchase record, while the custom event
        // below carries only order-level totals and flags.
        cartTracker.reportPurchase(
            orderId = orderNumber,
            totalPrice = price,
            items = items
        )

        sendEvent(
            eventName = PURCHASE.yandexAnalytics,
            args = mutableMapOf<String, Any>(
                "id" to orderNumber,
                "amount" to price,
                "notifications_enabled" to pushIsOn,
                "paid_by_bonuses" to isPaidBonuses,
            ).also { args ->
                if (isHistoryAddress != null) {
                    // The flag is added only when known; null leaves the key out.
                    args["is_history_address"] = isHistoryAddress
                }
            }
        )
    }

    override fun reportButtonClick(button: UserAction, additionalParam: Map<String, String>?) =
        sendEvent(
            eventName = BUTTON_CLICK.yandexAnalytics,
            args = mutableMapOf<String, Any>(
                "button_name" to button.params
            ).apply {
                // Extra parameters are merged last, so an entry named button_name replaces the
                // button's value; sendEvent then sets uuid and metrika_params, which override
                // extras with those names.
                additionalParam?.let { this.putAll(it) }
            }
        )

}
