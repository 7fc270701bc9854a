/*
 * Declares the commands a Moxy presenter sends to the stops and order screen. Commands with
 * AddToEndSingleStrategy are kept in the view state, only the latest call of each, and are
 * replayed to a re-attached view. OneExecutionStateStrategy commands are delivered once and then
 * dropped, so loading and stop lists are not shown again after recreation.
 */
package app.orders.history

import app.model2.Order
import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.ui.base.LoadingView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.stoplist.StopListNewDialog

interface StopsView : MvpView, BaseView, LoadingView, ActiveView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStops(stopList: List<StopListNewDialog.StopListItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmpty()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItems(list: List<Order>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshing(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectOrder(orderIndex: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setAddMode(isAdd: Boolean)
}
