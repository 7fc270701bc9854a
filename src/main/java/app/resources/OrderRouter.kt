/*
 * Router with one action that opens the order remake screen for an order id and a new-order flag.
 */
package app.resources

import ru.obterel.android.ScreenRouter
import v1.p_2

class OrderRouter : p_2() {

    fun navigateToOrder(orderId: Int?, isNewOrder: Boolean) {
        h(ScreenRouter.openOrderRemake(orderId, isNewOrder))
    }
}
