/*
 * Declares this screen's calls: showDelivery keeps only its latest arguments for replay, while
 * close and showStopList use OneExecutionStateStrategy and run once, waiting for a view if none is
 * attached.
 */
package views

import app.checkout.DeliveryClosestSelf
import app.model2.Department
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.stoplist.StopListNewDialog

interface DeliveryClosestSelfView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDelivery(self: DeliveryClosestSelf?, deliveryTime: java.util.Date?, deliveryAddress: String?, department: List<Department>, displayTimeZone: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<StopListNewDialog.StopListItem>, isCartEmpty: Boolean)
}
