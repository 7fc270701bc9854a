/*
 * Moxy view contract that adds two commands to the shared view roles; OneExecutionStateStrategy
 * runs each command once and does not replay it when a view re-attaches.
 */
package app.checkout.view

import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.ui.base.LoadingView
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CheckoutView : MvpView, ActiveView, BaseView, LoadingView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCartUpdated()
}
