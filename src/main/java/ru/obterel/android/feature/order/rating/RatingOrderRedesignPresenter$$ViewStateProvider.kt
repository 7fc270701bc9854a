/*
 * Supplies Moxy with a new RatingOrderRedesignViewState whenever a view state is needed for the
 * rating presenter.
 */
package ru.obterel.android.feature.order.rating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import order.rating.RatingOrderRedesignViewState

class `RatingOrderRedesignPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RatingOrderRedesignViewState()
}
