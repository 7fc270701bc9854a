/*
 * Supplies Moxy with a fresh ChooseCardViewState, which keeps the presenter's view commands and
 * replays them to an attaching view.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.cartconfirm.ChooseCardViewState

class `ChooseCardPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ChooseCardViewState()
}
