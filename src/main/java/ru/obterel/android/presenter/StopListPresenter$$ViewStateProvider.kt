/*
 * Supplies the Moxy view state for this presenter by creating a new StopListViewState on each
 * call.
 */
package ru.obterel.android.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.promo.view.StopListViewState

open class `StopListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = StopListViewState()
}
