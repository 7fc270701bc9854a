package ru.obterel.android.feature.courier

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tracking.TrackingViewState

// Class name follows Moxy's view state provider naming, by which it is looked up
class `CourierPositionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TrackingViewState()
    }
}
