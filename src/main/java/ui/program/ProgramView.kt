/*
 * Moxy view contract for showing a bonus program. Its strategy keeps only the latest showProgram
 * call for replay.
 */
package ui.program

import app.model2.BonusProgram
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ProgramView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgram(program: BonusProgram)
}
