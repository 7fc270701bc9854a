/*
 * Returns a new BannersViewState whenever Moxy needs the view state for BannerNewPresenter.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.catalog.banner.BannersViewState

class `BannerNewPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BannersViewState()
}
