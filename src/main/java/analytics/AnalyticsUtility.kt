/*
 * Fans every analytics event out to a list of reporters, calling each one in list order with the
 * arguments unchanged. It also keeps a static map from a screen class's canonical name to its
 * displayed title. Because it implements Analytics itself, callers hold one object instead of
 * every backend. If it is given the list from AppDependencies.getReporters, Firebase sees each
 * event before Yandex. An exception thrown by one reporter stops the loop, so later reporters miss
 * that event. An empty list turns every call into a no-op.
 */
package analytics

import app.model2.Order.Product
import app.model2.Delivery.DeliveryType

/**
 * The list is only iterated here, never changed, so its order is the delivery order.
 */
class AnalyticsUtility(private val reporters: List<Analytics>) : Analytics {

    override fun reportAddToCart(id: Int, name: String, price: Double, quantity: Double, sourceScreenName: String) {
        for (reporter in reporters) {
            reporter.reportAddToCart(id, name, price, quantity, sourceScreenName)
        }
    }

    override fun reportCartState(cartSize: Int, cartPrice: Float) {
        for (reporter in reporters) {
            reporter.reportCartState(cartSize, cartPrice)
        }
    }

    override fun reportClearCart() {
        for (reporter in reporters) {
            reporter.reportClearCart()
        }
    }

    override fun reportChangeDeliveryDay() {
        for (reporter in reporters) {
            reporter.reportChangeDeliveryDay()
        }
    }

    /**
     * Overrides cannot redeclare defaults. The null default for sourceScreenName comes from
     * Analytics and still applies to calls made directly on this class.
     */
    override fun reportShowScreen(screenName: String?, sourceScreenName: String?) {
        for (reporter in reporters) {
            reporter.reportShowScreen(screenName, sourceScreenName)
        }
    }

    override fun reportRemoveFromCart(id: Int, name: String, price: Double, quantity: Double, sourceScreenName: String) {
        for (reporter in reporters) {
            reporter.reportRemoveFromCart(id, name, price, quantity, sourceScreenName)
        }
    }

    override fun reportChangeDeliveryTime() {
        for (reporter in reporters) {
            reporter.reportChangeDeliveryTime()
        }
    }

    override fun reportAuthorization(typeAuthorization: AuthorizationType, sourceScreenName: String) {
        for (reporter in reporters) {
            reporter.reportAuthorization(typeAuthorization, sourceScreenName)
        }
    }

    override fun reportAddRecommendedCartProduct(id: Int, name: String, price: Double, quantity: Double, sourceScreenName: String) {
        for (reporter in reporters) {
            reporter.reportAddRecommendedCartProduct(id, name, price, quantity, sourceScreenName)
        }
    }

    override fun reportScreenTime(screenName: String?, screenTime: Long) {
        for (reporter in reporters) {
            reporter.reportScreenTime(screenName, screenTime)
        }
    }

    override fun reportType(type: DeliveryType) {
        for (reporter in reporters) {
            reporter.reportType(type)
        }
    }

    /**
     * The same items list reference is handed to every reporter in turn.
     */
    override fun reportOrder(orderNumber: String, price: Int, items: List<Product>, pushIsOn: Boolean, isHistoryAddress: Boolean?, isPaidBonuses: Boolean) {
        for (reporter in reporters) {
            reporter.reportOrder(orderNumber, price, items, pushIsOn, isHistoryAddress, isPaidBonuses)
        }
    }

    /**
     * additionalParam keeps its null default from Analytics, and the same map reference reaches
     * every reporter.
     */
    override fun reportButtonClick(button: UserAction, additionalParam: Map<String, String>?) {
        for (reporter in reporters) {
            reporter.reportButtonClick(button, additionalParam)
        }
    }

    fun reportTitle(title: String, id: Int?) {

    }

    /** Reports a user action, with optional parameters, as a button click. */
    fun track(action: UserAction, params: Map<String, String>? = null) {
        reportButtonClick(action, params)
    }

    /** Logs a user action, with optional parameters, as a button click. */
    fun logEvent(action: UserAction, params: Map<String, String>? = null) {
        reportButtonClick(action, params)
    }

    /** The delivery day of the order was changed. */
    fun trackDateChange() {
        reportChangeDeliveryDay()
    }

    /** The delivery time of the order was changed. */
    fun trackTimeChange() {
        reportChangeDeliveryTime()
    }

    /** The cart was emptied, e.g. after an order was placed. */
    fun resetCart() {
        reportClearCart()
    }

    /**
     * Named companion, so the map is reachable as AnalyticsUtility.screenTitles or
     * AnalyticsUtility.FACTORY.screenTitles.
     */
    companion object FACTORY {
        // Screen titles keyed by the canonical class name of the screen
        val screenTitles: MutableMap<String, String> = HashMap()

        /**
         * Filled once, when the companion is first initialized. The map is public and mutable, so
         * other code can add or replace entries later.
         */
        init {
            // Keys are the screens' canonical names written out, so this map needs none of the screen classes.
            // Lookups must also use canonicalName. For a nested class, getName separates names
            // with '$' and would miss a key stored with '.'.
            screenTitles["ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment"] = "Детали доставки"
            screenTitles["app.search.SearchDishDialog"] = "Поиск"
            screenTitles["ru.obterel.android.feature.chat.MessagesFragment"] = "Чат"
            // EditProfileFlowFragment and MainTabsFragment get different titles, "Личный кабинет"
            // and "Профиль", even though both relate to the profile.
            screenTitles["ru.obterel.android.feature.profile.EditProfileFlowFragment"] = "Личный кабинет"
            screenTitles["ru.obterel.android.feature.catalog.screens.home.HomeFragment"] = "Каталог"
            screenTitles["ru.obterel.android.feature.cart.delivery.CartDeliveryFragment"] = "Корзина"
            screenTitles["ru.obterel.android.feature.catalog.screens.item.CartItemDialog"] = "Карточка товара"
            screenTitles["ru.obterel.android.feature.launch.LaunchFragment"] = "Вход в приложение"
            // MessagesFragment and RouterActivity share the title "Чат", so a title alone cannot
            // tell these two screens apart.
            screenTitles["app.chat.mvp.RouterActivity"] = "Чат"
            screenTitles["ru.obterel.android.MainTabsFragment"] = "Профиль"
            screenTitles["ru.obterel.android.feature.order.current.OrderFragmentRemake"] = "Заказ"
            screenTitles["dialogs.NewUpdateHomeDialog"] = "Обновление приложения"
            screenTitles["ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment"] = "Способ оплаты"
            screenTitles["ru.obterel.android.feature.login.LoginFromCartFragment"] = "Логин"
        }
    }
}
