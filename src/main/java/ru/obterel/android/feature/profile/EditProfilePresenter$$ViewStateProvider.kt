/*
 * Gives Moxy a new ProfileViewViewState on each request for the edit-profile presenter's view
 * state.
 */
package ru.obterel.android.feature.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileViewViewState()
    }

}
