/*
 * Returns a new CartChangeViewState for Moxy, which queues commands meant for the view and replays
 * them when one attaches.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.cart.view.CartChangeViewState

class `CartChangePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CartChangeViewState()
}
