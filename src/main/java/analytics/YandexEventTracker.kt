package analytics

import analytics.AnalyticsEvent.*
import com.yandex.metrica.YandexMetrica
import securestore.prefs.CredentialStore
import app.model2.Delivery.DeliveryType
import app.model2.Order

internal class YandexEventTracker(
    credentialStore: CredentialStore
) : Analytics {

    private val uuid = credentialStore.getUuid()
    private var metrikaParams: Map<String, String> = emptyMap()

    private val cartTracker = YandexMetricaCartTracker()

    // Every event carries the user's uuid and the current metrika parameters.
    private fun sendEvent(eventName: String, args: MutableMap<String, Any>) {
        args["uuid"] = uuid
        args["metrika_params"] = metrikaParams

        YandexMetrica.reportEvent(eventName, args)
    }

    companion object {

        private val emptyParams = emptyMap<String, Any>().toMutableMap()
    }

    override fun removeFromCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        cartTracker.removeFromCart(
            productId = id,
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

    override fun showCartScreen(cartSize: Int, cartPrice: Float) = sendEvent(
        eventName = SHOW_CART_SCREEN.yandexAnalytics,
        args = mutableMapOf(
            "cart_size" to cartSize,
            "amount" to cartPrice
        )
    )

    override fun clearCart() = sendEvent(
        eventName = CLEAR_CART.yandexAnalytics,
        args = emptyParams
    )

    override fun changeDeliveryDay() = sendEvent(
        eventName = CHANGE_DELIVERY_DAY.yandexAnalytics,
        args = emptyParams
    )

    override fun showScreen(screenName: String?, sourceScreenName: String?) {
        cartTracker.showScreen(screenName)

        val registry = AnalyticsUtility
        val resolvedScreenName = registry.screenNames[screenName] ?: return
        val resolvedSourceScreenName = sourceScreenName?.let { registry.screenNames[it] }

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

    override fun addRecommendedCartProduct(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) {
        cartTracker.addToCart(
            productId = id,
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
                "source_screen_name" to (AnalyticsUtility.screenNames[sourceScreenName]
                    ?: "")
            )
        )
    }

    override fun changeDeliveryTime() = sendEvent(
        eventName = CHANGE_DELIVERY_TIME.yandexAnalytics,
        args = emptyParams
    )

    override fun loginSuccess(typeAuthorization: AuthorizationType, sourceScreenName: String) {
        sendEvent(
            eventName = LOGIN_SUCCESS.yandexAnalytics,
            args = mutableMapOf(
                "authorization_registration" to typeAuthorization.value,
                "source_screen_name" to (AnalyticsUtility.screenNames[sourceScreenName]
                    ?: "")
            )
        )
    }

    override fun addToCart(id: Int, name: String, price: Double, quantity: Double,
                           sourceScreenName: String) {
        cartTracker.addToCart(
            productId = id,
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
                "source_screen_name" to (AnalyticsUtility.screenNames[sourceScreenName]
                    ?: "")
            )
        )
    }

    override fun sourceScreenTime(screenName: String?, screenTime: Long) {
        val resolvedScreenName = AnalyticsUtility.screenNames[screenName] ?: return
        sendEvent(
            eventName = SOURCE_SCREEN_TIME.yandexAnalytics,
            args = mutableMapOf(
                resolvedScreenName to screenTime
            )
        )
    }

    override fun changeDelivery(type: DeliveryType) = sendEvent(
        eventName = CHANGE_DELIVERY.yandexAnalytics,
        args = mutableMapOf("order_type" to type.name)
    )

    override fun purchase(
        orderNumber: String,
        price: Int,
        items: List<Order.Product>,
        pushIsOn: Boolean,
        isHistoryAddress: Boolean?,
        isPaidBonuses: Boolean,
    ) {
        cartTracker.reportPurchase(
            orderId = orderNumber,
            price = price,
            products = items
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
                    args["is_history_address"] = isHistoryAddress
                }
            }
        )
    }

    override fun buttonClick(button: UserAction, additionalParam: Map<String, String>?) =
        sendEvent(
            eventName = BUTTON_CLICK.yandexAnalytics,
            args = mutableMapOf<String, Any>(
                "button_name" to button.params
            ).apply {
                additionalParam?.let { this.putAll(it) }
            }
        )

}
