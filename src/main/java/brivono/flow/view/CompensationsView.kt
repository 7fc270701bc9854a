package brivono.flow.view

import app.ui.base.ActiveView
import app.ui.base.BaseView
import model.Compensation
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CompensationsView : MvpView, ActiveView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensations(compensations: List<Compensation>, currents: List<Int>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showDone()
}
