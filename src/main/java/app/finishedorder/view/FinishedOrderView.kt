/*
 * Moxy view contract for the finished-order screen: the presenter calls these methods and Moxy's
 * view state routes them to the attached view. AddToEndSingle calls are queued and replayed when a
 * view attaches again, keeping only the latest call per method. OneExecution calls are delivered
 * once and then dropped.
 */
package app.finishedorder.view

import app.catalog2.AdditionalProductModel
import app.catalog2.OrderProductModel
import app.model2.Order
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.stoplist.StopListNewDialog

interface FinishedOrderView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrder(data: Order, map: List<OrderProductModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(products: List<OrderProductModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAdditionals(additionals: List<AdditionalProductModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupCancelChip()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(value: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<StopListNewDialog.StopListItem>)

    /**
     * The cancel and rating dialogs run once, so recreating the view does not open them again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCancelDialog(orderId: Int, finalPrice: Float, contacts: String, isOrderCanceled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRatingDialog(orderId: Int, rating: Float)
}
