/*
 * Fans every analytics event out to a list of reporters, calling each one in list order with the
 * arguments unchanged. It also keeps a static map from a screen class's canonical name to its
 * displayed title. Because it implements Analytics itself, callers hold one object instead of
 * every backend. If it is given the list from AppDependencies.getReporters, Firebase sees each
 * event before Yandex. An exception thrown by one reporter stops the loop, so later reporters miss
 * that event. An empty list turns every call into a no-op.
 */
package analytics

import app.chat.mvp.RouterActivity
import app.search.SearchDishDialog
import app.model2.Order.Product
import app.model2.Delivery.DeliveryType
import dialogs.NewUpdateHomeDialog
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.chat.MessagesFragment
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.feature.login.LoginFromCartFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.profile.EditProfileFlowFragment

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

    override fun reportSessionStart() {
        for (reporter in reporters) {
            reporter.reportSessionStart()
        }
    }

    override fun reportSessionEnd() {
        for (reporter in reporters) {
            reporter.reportSessionEnd()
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

    override fun reportCheckout() {
        for (reporter in reporters) {
            reporter.reportCheckout()
        }
    }

    override fun reportAuthorization(typeAuthorization: AuthorizationType, sourceScreenName: String) {
        for (reporter in reporters) {
            reporter.reportAuthorization(typeAuthorization, sourceScreenName)
        }
    }

    override fun reportItemView(id: Int, name: String, price: Double, quantity: Double, sourceScreenName: String) {
        for (reporter in reporters) {
            reporter.reportItemView(id, name, price, quantity, sourceScreenName)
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
            // Lookups must also use canonicalName. For a nested class, getName separates names
            // with '$' and would miss a key stored with '.'.
            screenTitles[CartConfirmationFragment::class.java.canonicalName] = "Детали доставки"
            screenTitles[SearchDishDialog::class.java.canonicalName] = "Поиск"
            screenTitles[MessagesFragment::class.java.canonicalName] = "Чат"
            // EditProfileFlowFragment and MainTabsFragment get different titles, "Личный кабинет"
            // and "Профиль", even though both relate to the profile.
            screenTitles[EditProfileFlowFragment::class.java.canonicalName] = "Личный кабинет"
            screenTitles[HomeFragment::class.java.canonicalName] = "Каталог"
            screenTitles[CartDeliveryFragment::class.java.canonicalName] = "Корзина"
            screenTitles[CartItemDialog::class.java.canonicalName] = "Карточка товара"
            screenTitles[LaunchFragment::class.java.canonicalName] = "Вход в приложение"
            // MessagesFragment and RouterActivity share the title "Чат", so a title alone cannot
            // tell these two screens apart.
            screenTitles[RouterActivity::class.java.canonicalName] = "Чат"
            screenTitles[MainTabsFragment::class.java.canonicalName] = "Профиль"
            screenTitles[OrderFragmentRemake::class.java.canonicalName] = "Заказ"
            screenTitles[NewUpdateHomeDialog::class.java.canonicalName] = "Обновление приложения"
            screenTitles[CartPaymentFragment::class.java.canonicalName] = "Способ оплаты"
            screenTitles[LoginFromCartFragment::class.java.canonicalName] = "Логин"
        }
    }
}
