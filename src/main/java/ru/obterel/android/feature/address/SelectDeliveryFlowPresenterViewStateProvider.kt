/*
 * Gives Moxy a new SelectDeliveryFlowViewState on each call, which relays the presenter's view
 * commands to the attached fragment.
 */
package ru.obterel.android.feature.address

import deliveryflow.SelectDeliveryFlowViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectDeliveryFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelectDeliveryFlowViewState()
}
