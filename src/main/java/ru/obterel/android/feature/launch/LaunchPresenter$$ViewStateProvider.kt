/*
 * Gives Moxy a new EmptyMvpViewState each time this presenter's view state is requested.
 */
package ru.obterel.android.feature.launch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.screen.EmptyMvpViewState

class `LaunchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = EmptyMvpViewState()
}
