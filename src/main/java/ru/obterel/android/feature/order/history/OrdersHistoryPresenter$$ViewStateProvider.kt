package ru.obterel.android.feature.order.history

import app.orders.history.OrdersHistoryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its class name.
open class `OrdersHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrdersHistoryViewState()
    }
}
