/*
 * Moxy view state provider that returns a new CartDeliveryViewState on each getViewState call.
 */
package ru.obterel.android.feature.cart.delivery

import app.cart.ui.CartDeliveryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        CartDeliveryViewState()
}
