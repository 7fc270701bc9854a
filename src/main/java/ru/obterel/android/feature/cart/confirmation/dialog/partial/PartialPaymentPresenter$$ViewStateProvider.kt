/*
 * Supplies the presenter's view state, a new EmptyMvpViewState on each call to getViewState.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.partial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.screen.EmptyMvpViewState

class `PartialPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return EmptyMvpViewState()
    }

}
