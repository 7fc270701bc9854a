/*
 * Router with one action that opens the order remake screen for an order id and a new-order flag.
 */
package app.resources

import ru.obterel.android.ScreenRouter
import com.github.terrakok.cicerone.Router

class OrderRouter : Router() {

    fun navigateToOrder(orderId: Int?, isNewOrder: Boolean) {
        navigateTo(ScreenRouter.openOrderRemake(orderId, isNewOrder))
    }

    fun openOrder(orderId: Int, isNewOrder: Boolean) {
        navigateToOrder(orderId, isNewOrder)
    }
}
