/*
 * Moxy view contract for a bonus program screen; each command keeps only its latest call, which is
 * replayed when a view reattaches.
 */
package view.contract

import app.model2.BonusProgram
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ProgramView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgram(program: BonusProgram)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentPercent(paymentPercent: Int)
}
