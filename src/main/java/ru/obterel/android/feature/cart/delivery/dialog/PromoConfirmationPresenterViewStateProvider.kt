/*
 * Gives Moxy a new PromoConfirmationViewState each time it asks for the state behind the
 * presenter's viewState.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import confirmation.PromoConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PromoConfirmationPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PromoConfirmationViewState()
    }
}
