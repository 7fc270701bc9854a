/*
 * Gives Moxy the view state for SortCatalogPresenter, returning a new SortCatalogViewState each
 * time it is asked.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.cache.sort.SortCatalogViewState

class `SortCatalogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SortCatalogViewState()
    }
}
