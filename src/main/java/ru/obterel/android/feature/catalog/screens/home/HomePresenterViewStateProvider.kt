/*
 * Gives Moxy the view state for HomePresenter, returning a new HomeViewState each time it is
 * asked.
 */
package ru.obterel.android.feature.catalog.screens.home

import app.checkout2.HomeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return HomeViewState()
    }
}
