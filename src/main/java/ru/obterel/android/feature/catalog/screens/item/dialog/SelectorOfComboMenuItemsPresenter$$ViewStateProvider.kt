/*
 * Gives Moxy a new SelectorOfComboMenuItemsViewState every time a view state is requested for
 * SelectorOfComboMenuItemsPresenter.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import combo.SelectorOfComboMenuItemsViewState

class `SelectorOfComboMenuItemsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SelectorOfComboMenuItemsViewState()
}
