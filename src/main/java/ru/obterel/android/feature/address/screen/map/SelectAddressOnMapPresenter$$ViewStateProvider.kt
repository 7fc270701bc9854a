/*
 * Gives Moxy a new AddressViewState on every call, the view state used for
 * SelectAddressOnMapPresenter.
 */
package ru.obterel.android.feature.address.screen.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import F9.AddressViewState

class `SelectAddressOnMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AddressViewState()
}
