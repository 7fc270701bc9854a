/*
 * Gives Moxy a MembersViewState, which carries SbpPaymentPresenter's view commands to the dialog.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import members.MembersViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SbpPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MembersViewState()
}
