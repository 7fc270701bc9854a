/*
 * Supplies the presenter's view state, creating a new LoginViewState on every call.
 */
package ru.obterel.android.feature.login

import feature.login.LoginViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoginFromCartPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = LoginViewState()
}
