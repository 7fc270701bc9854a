/*
 * Declares the tips receipt screen's commands. Each uses AddToEndSingleStrategy, so a reattached
 * view gets only the latest call of each.
 */
package receiptview

import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TipsReceiptView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReceiptPage(url: String)
}
