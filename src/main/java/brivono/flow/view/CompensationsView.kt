/*
 * Moxy view for a compensations screen: showCompensations is kept as the latest state and replayed
 * when a view reattaches, while showDone reaches the view once and is not replayed.
 */
package brivono.flow.view

import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.model2.Compensation
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CompensationsView : MvpView, ActiveView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensations(compensations: List<Compensation>, currents: List<Int?>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showDone()
}
