/*
 * Supplies a new DeliveryTomorrowViewState, through which DeliveryTomorrowPresenter's viewState
 * commands reach the dialog.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow

import app.delivery.view.DeliveryTomorrowViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@SuppressWarnings("ALL")
class `DeliveryTomorrowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DeliveryTomorrowViewState()
}
