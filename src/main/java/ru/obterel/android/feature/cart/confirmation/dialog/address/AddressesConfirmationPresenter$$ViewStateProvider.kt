/*
 * Gives Moxy a new AddressesConfirmationViewState, which records view commands and replays them to
 * each view that attaches.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import confirmation.AddressesConfirmationViewState

class `AddressesConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AddressesConfirmationViewState()
}
