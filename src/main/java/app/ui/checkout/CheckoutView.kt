/*
 * Moxy view contract for the checkout screen: the presenter pushes delivery details, the stop list
 * and a close request, and each command's strategy decides whether it is replayed when the view
 * reattaches.
 */
package app.ui.checkout

import app.checkout.DeliveryClosestSelf
import app.model2.Department
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.util.Date
import ui.stoplist.StopListNewDialog

interface  CheckoutView : BaseView, MvpView {

    /**
     * AddToEndSingleStrategy keeps only the latest delivery call in the view state, so a recreated
     * view shows the newest details once.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDelivery(self: DeliveryClosestSelf, deliveryTime: Date, deliveryAddress: String, department: List<Department>, displayTimeZone: String)

    /**
     * OneExecutionStateStrategy runs these commands once and does not replay them after the view
     * is recreated.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<StopListNewDialog.StopListItem>, isCartEmpty: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun close()
}
