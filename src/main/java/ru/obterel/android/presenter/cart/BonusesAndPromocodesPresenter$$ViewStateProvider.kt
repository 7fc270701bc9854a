/*
 * Each call returns a new CartPromoViewState, the view state Moxy gives to
 * BonusesAndPromocodesPresenter.
 */
package ru.obterel.android.presenter.cart

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.promo.view.CartPromoViewState

class `BonusesAndPromocodesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CartPromoViewState()
}
