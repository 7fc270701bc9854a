/*
 * Declares the agreement screen's calls; each uses AddToEndSingleStrategy, so a view that attaches
 * later gets the latest page, error flag and progress flag.
 */
package views

import app.model2.InfoPage
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AgreementView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAgreement(data: InfoPage)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(value: Boolean)
}
