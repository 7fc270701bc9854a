/*
 * Gives Moxy a new AgreementViewState each time this presenter's view state is requested.
 */
package ru.obterel.android.feature.common.agreement

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.AgreementViewState

class `AgreementPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AgreementViewState()
}
