/*
 * Gives Moxy a new EditAddressesViewState whenever it needs a view state for
 * EditAddressesPresenter.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import feature.address.view.EditAddressesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return EditAddressesViewState()
    }
}
