/*
 * Moxy asks this for the view state of UserBrivoNoPresenter; each call builds a new
 * UserBrivoNoViewState.
 */
package ru.obterel.android.feature.user_year_review.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoViewState

class `UserBrivoNoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = UserBrivoNoViewState()
}
