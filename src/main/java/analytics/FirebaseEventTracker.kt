/*
 * Sends app analytics events to Firebase Analytics as an implementation of the Analytics
 * interface. Each report method builds a Bundle of event parameters under the event's firebase
 * name from AnalyticsEvent and passes it to sendEvent. sendEvent appends the metrika parameters as
 * a nested bundle and then logs the event. Screen names are translated through
 * AnalyticsUtility.screenTitles. Screen events whose name has no title are dropped, while a source
 * screen without a title becomes an empty string or is left out, depending on the method. The
 * tracker keeps no per-event state, so report methods can be called in any order.
 */
package analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.AnalyticsEvent.*
import com.google.firebase.analytics.FirebaseAnalytics
import app.model2.Delivery.DeliveryType
import app.model2.Order

internal class FirebaseEventTracker(context: Context) : Analytics {

    private val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * sendEvent copies this into every event, and each entry becomes a string value inside the
     * metrika_params bundle.
     */
    private var metrikaParams = emptyMap<String, String>()

    // Every event carries the current metrika parameters as a nested bundle.
    private fun sendEvent(eventName: String, args: Bundle) {
        // args is changed in place, so the caller's bundle also ends up holding metrika_params,
        // and any caller key with that name is replaced.
        args.putBundle(
            "metrika_params",
            bundleOf(*metrikaParams.map { (key, value) -> key to value }.toTypedArray())
        )
        analytics.logEvent(eventName, args)
    }

    override fun reportRemoveFromCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) = sendEvent(
        eventName = REMOVE_FROM_CART.firebase,
        args = bundleOf(
            "currency" to "RUB",
            "amount" to price,
            "item_id" to id,
            "item_name" to name,
            "source_screen_name" to (AnalyticsUtility.screenTitles[sourceScreenName] ?: "")
        )
    )

    override fun reportCartState(cartSize: Int, cartPrice: Float) = sendEvent(
        eventName = SHOW_CART_SCREEN.firebase,
        args = bundleOf(
            "cart_size" to cartSize,
            "amount" to cartPrice
        )
    )

    override fun reportClearCart() = sendEvent(
        eventName = CLEAR_CART.firebase,
        args = Bundle()
    )

    override fun reportChangeDeliveryDay() = sendEvent(
        eventName = CHANGE_DELIVERY_DAY.firebase,
        args = bundleOf()
    )

    override fun reportShowScreen(screenName: String?, sourceScreenName: String?) {
        val registry = AnalyticsUtility
        // When the registry lookup finds no title, the method returns here and no event is logged.
        val resolvedScreenName = registry.screenTitles[screenName] ?: return
        // Unlike the cart and login events, a missing or unknown source screen leaves
        // source_screen_name out of the bundle instead of sending an empty string.
        val resolvedSourceScreenName = sourceScreenName?.let { registry.screenTitles[it] }
        sendEvent(
            eventName = SHOW_SCREEN.firebase,
            args = bundleOf(
                "screen_name" to resolvedScreenName
            ).also { bundle ->
                if (resolvedSourceScreenName != null) {
                    bundle.putString("source_screen_name", resolvedSourceScreenName)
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
    ) = sendEvent(
        eventName = ADD_RECOMMENDED_CART_PRODUCT.firebase,
        args = bundleOf(
            "item_id" to id,
            "item_name" to name,
            "currency" to "RUB",
            "amount" to price,
            "source_screen_name" to (AnalyticsUtility.screenTitles[sourceScreenName] ?: "")
        )
    )

    override fun reportChangeDeliveryTime() = sendEvent(
        eventName = CHANGE_DELIVERY_TIME.firebase,
        args = bundleOf()
    )

    override fun reportAuthorization(typeAuthorization: AuthorizationType, sourceScreenName: String) {
        sendEvent(
            eventName = LOGIN_SUCCESS.firebase,
            args = bundleOf(
                "authorization_registration" to typeAuthorization.type,
                "source_screen_name" to (AnalyticsUtility.screenTitles[sourceScreenName] ?: "")
            )
        )
    }

    override fun reportAddToCart(
        id: Int,
        name: String,
        price: Double,
        quantity: Double,
        sourceScreenName: String
    ) = sendEvent(
        eventName = ADD_TO_CART.firebase,
        args = bundleOf(
            "item_id" to id,
            "item_name" to name,
            "currency" to "RUB",
            "amount" to price,
            "source_screen_name" to (AnalyticsUtility.screenTitles[sourceScreenName] ?: "")
        )
    )

    override fun reportScreenTime(screenName: String?, screenTime: Long) {
        // The title itself becomes the parameter key and the time its value: a screen titled Cart
        // with a time of 1500 gives the bundle {Cart: 1500}.
        val resolvedScreenName = AnalyticsUtility.screenTitles[screenName] ?: return
        sendEvent(
            eventName = SOURCE_SCREEN_TIME.firebase,
            args = bundleOf(
                resolvedScreenName to screenTime
            )
        )
    }

    /**
     * order_type carries the name of the delivery type's enum constant as a string.
     */
    override fun reportType(type: DeliveryType) {
        sendEvent(
            eventName = CHANGE_DELIVERY.firebase,
            args = bundleOf("order_type" to type.name)
        )
    }

    override fun reportOrder(
        orderNumber: String,
        price: Int,
        items: List<Order.Product>,
        pushIsOn: Boolean,
        isHistoryAddress: Boolean?,
        isPaidBonuses: Boolean,
    ) = sendEvent(
        eventName = PURCHASE.firebase,
        args = bundleOf(
            "id" to orderNumber,
            "currency" to "RUB",
            "amount" to price,
            "notifications_enabled" to pushIsOn,
            "paid_by_bonuses" to isPaidBonuses
        ).also { bundle ->
            if (isHistoryAddress != null) {
                // is_history_address is added only when the caller knows it; null leaves the key
                // out rather than sending false.
                bundle.putBoolean("is_history_address", isHistoryAddress)
            }
        }
    )

    override fun reportButtonClick(button: UserAction, additionalParam: Map<String, String>?) {
        sendEvent(
            eventName = BUTTON_CLICK.firebase,
            args = bundleOf(
                "button_name" to button.params
            ).apply {
                additionalParam?.let {
                    // putAll overwrites matching keys, so an extra entry named button_name
                    // replaces the button's own value; every extra value is stored as a string.
                    this.putAll(bundleOf(*it.map { (key, value) -> key to value }.toTypedArray()))
                }
            }
        )
    }
}
