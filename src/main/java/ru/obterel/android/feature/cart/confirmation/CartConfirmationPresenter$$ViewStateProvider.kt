/*
 * Gives Moxy a new CartConfirmationViewState on each call, through which the confirmation
 * presenter's view commands pass.
 */
package ru.obterel.android.feature.cart.confirmation

import app.cart.confirmation.CartConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return CartConfirmationViewState()
    }
}
