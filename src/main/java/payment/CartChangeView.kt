/*
 * showBanknotes keeps only its latest call for replay to a reattached view, while closeDialog
 * waits until one view runs it and is then dropped.
 */
package payment

import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CartChangeView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBanknotes(amountClean: Float, banknotes: List<Int>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog()
}
