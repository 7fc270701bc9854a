/*
 * Gives Moxy a new SavedCardsViewState that holds the presenter's view commands.
 */
package ru.obterel.android.feature.burger.cards

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import savedcards.SavedCardsViewState

class `SavedCardsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SavedCardsViewState()
}
