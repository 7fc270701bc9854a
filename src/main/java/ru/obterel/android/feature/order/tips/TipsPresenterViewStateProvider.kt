/*
 * Gives Moxy a new TipsViewState whenever a view state is requested for TipsPresenter.
 */
package ru.obterel.android.feature.order.tips

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.TipsViewState

class `TipsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TipsViewState()
    }
}
