/*
 * Supplies Moxy with a new SavedAddressesViewState on every request for the saved addresses
 * presenter's view state.
 */
package ru.obterel.android.feature.burger.address

import address.list.SavedAddressesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SavedAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SavedAddressesViewState()
    }
}
