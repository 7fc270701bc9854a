/*
 * Gives Moxy a new DeliveryClosestSelfViewState whenever a view state for the presenter is
 * requested.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.DeliveryClosestSelfViewState

class `DeliveryClosestSelfPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = DeliveryClosestSelfViewState()
}
