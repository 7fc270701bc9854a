/*
 * Supplies a new CompensationViewState, through which CompensationPresenter's viewState commands
 * reach CompensationDialog.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import brivono.flow.view.CompensationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@SuppressWarnings("ALL")
class `CompensationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CompensationViewState()
}
