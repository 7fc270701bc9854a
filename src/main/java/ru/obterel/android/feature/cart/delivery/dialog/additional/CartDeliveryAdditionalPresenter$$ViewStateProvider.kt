/*
 * Gives Moxy a new CartAdditionalViewState to use as this presenter's view state.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import app.catalog.ui.CartAdditionalViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartDeliveryAdditionalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartAdditionalViewState()
}
