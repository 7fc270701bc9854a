/*
 * Gives the view-state mechanism a new SmsViewState each time the presenter asks for its view
 * state.
 */
package ru.obterel.android.feature.login.sms

import login.sms.SmsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SmsCodePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SmsViewState()
    }
}
