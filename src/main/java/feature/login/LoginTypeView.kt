/*
 * Moxy view for choosing a login method; AddToEndSingleStrategy keeps only the latest login-type
 * list and replays it to a reattached view, while the code-sent and close commands run once.
 */
package feature.login

import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.ui.base.LoadingView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import brivono.LoginType

interface LoginTypeView : MvpView, ActiveView, BaseView, LoadingView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoginTypes(types: List<LoginTypeModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCodeSent(phone: String, type: LoginType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

}
