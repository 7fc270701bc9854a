/*
 * Supplies Moxy with a new RatingOrderProductComponentsViewState whenever the components dialog
 * presenter needs a view state.
 */
package ru.obterel.android.feature.order.rating.dialog

import componentview.RatingOrderProductComponentsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RatingOrderProductComponentsPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        RatingOrderProductComponentsViewState()
}
