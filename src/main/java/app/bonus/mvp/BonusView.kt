/*
 * Moxy contract of the bonus card screen. One-off actions, such as the registration toast and
 * navigation, run once. The card, its code and the rules are kept and replayed to a view that
 * attaches later.
 */
package app.bonus.mvp

import app.model2.BonusProgram
import app.model2.User
import app.settings.BonusAmount
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BonusView : MvpView, BaseView {
    /**
     * Under OneExecutionStateStrategy the command is shown once to the attached view and is not
     * replayed after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToastBeforeRegistration(action: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusInfo(bonusInfo: User.BonusCard, bonusProgram: BonusProgram)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToBonusesProgramInfo(bonusProgram: BonusProgram, percentPayment: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun loadBonusCardCode(url: String?, typeCode: BonusAmount.CardTypeCode)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusesRule(percentPayment: Int)
}
