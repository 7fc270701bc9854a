/*
 * Both calls use add-to-end-single, so only the latest program and the latest percent are kept for
 * replay to a view that attaches later.
 */
package bonusinfo

import app.model2.BonusProgram
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BonusProgramInfoView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusProgram(program: BonusProgram)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentPercent(paymentPercent: Int)
}
