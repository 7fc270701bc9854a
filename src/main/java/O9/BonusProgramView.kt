package O9

import app.model2.BonusProgram
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The bonus programme description screen: the levels and rules of info/bonusProgram. */
interface BonusProgramView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgram(program: BonusProgram)
}
