/*
 * Each call returns a new DialogViewState, the view state Moxy uses for SearchFeedbackPresenter.
 */
package ru.obterel.android.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.promo.view.DialogViewState

class `SearchFeedbackPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DialogViewState()
}
