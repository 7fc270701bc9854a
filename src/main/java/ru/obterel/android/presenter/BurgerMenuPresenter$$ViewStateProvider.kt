/*
 * Each call returns a new BurgerMenuViewState, the view state Moxy uses for BurgerMenuPresenter.
 */
package ru.obterel.android.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import view.BurgerMenuViewState

class `BurgerMenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BurgerMenuViewState()
}
