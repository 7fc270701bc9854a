/*
 * Supplies a CheckoutViewState as the presenter's view state, through which all viewState calls
 * pass.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import order.CheckoutViewState

class `CancelOrderDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CheckoutViewState()
}
