/*
 * Supplies a new BannerPagerViewState each time Moxy asks for the view state of
 * BannersPagerPresenter.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.catalog.banner.BannerPagerViewState

class `BannersPagerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BannerPagerViewState()
}
