/*
 * Declares the rating screen's view commands and how Moxy replays each to a view that attaches
 * later. OneExecutionStateStrategy commands (components dialog, rating sent, loading,
 * showVelroVio, score details) are delivered once. AddToEndSingleStrategy commands (dish scores,
 * order, submit loading) keep only the latest call of each for every attaching view.
 */
package ratingview

import app.model2.Order
import app.rating.RatingOrderScoreModel
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface RatingOrderView : MvpView, BaseView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showComponentsDialog(componentsParentTitle: String, components: ArrayList<RatingOrderScoreModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onRatingSent(orderId: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDishScores(list: List<RatingOrderScoreModel>)

    /**
     * A loading flag sent while no view is attached is delivered once, unlike setSubmitLoading,
     * which stays queued for a recreated view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrder(order: Order)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showVelroVio(velroVioInfo: Order.TipsInfo)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSubmitLoading(value: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDetailsScores(list: List<Order.OrderScoreDetail>)
}
