package ru.obterel.android.feature.order.finished

import app.finishedorder.view.OrderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its class name
class `FinishedOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return OrderViewState()
	}
}
