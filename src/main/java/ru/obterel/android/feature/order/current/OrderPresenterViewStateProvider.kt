/*
 * Tells Moxy to give OrderPresenter a new OrderViewState, an MvpViewState that records and replays
 * view commands.
 */
package ru.obterel.android.feature.order.current

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.order.view.OrderViewState

class `OrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderViewState()
    }
}
