/*
 * Supplies Moxy with a new CityViewState each time a SelectCityPresenter needs a view state, which
 * then relays and replays its commands to the view.
 */
package ru.obterel.android.feature.address.screen.city

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.address.city.CityViewState

class `SelectCityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CityViewState()
}
