/*
 * Gives Moxy a new SelectDeliverySearchViewState for this presenter, which replays view commands
 * to attached views.
 */
package ru.obterel.android.feature.address.screen.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import mvp.SelectDeliverySearchViewState

class `SelectDeliverySearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelectDeliverySearchViewState()
}
