/*
 * Each call returns a new ErrorViewState, the view state Moxy uses for BaseActivityPresenter.
 */
package ru.obterel.android.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.promo.view.ErrorViewState

class `BaseActivityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ErrorViewState()
}
