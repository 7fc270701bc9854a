/*
 * Gives Moxy a new MessagesViewState each time this presenter's view state is requested.
 */
package ru.obterel.android.feature.chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.chat.mvp.MessagesViewState

class `MessagesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MessagesViewState()
}
