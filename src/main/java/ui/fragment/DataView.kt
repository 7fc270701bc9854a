/*
 * Moxy view contract for an info page screen, also carrying the active and loading state of its
 * parent interfaces.
 */
package ui.fragment

import app.model2.InfoPage
import app.ui.base.ActiveView
import app.ui.base.LoadingView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface DataView : MvpView, ActiveView, LoadingView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showData(data: InfoPage)
}
