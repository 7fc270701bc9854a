/*
 * Gives Moxy a new BonusProgramViewState on every call, the view state used for
 * BonusProgramPresenter.
 */
package ru.obterel.android.feature.bonus.program

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import O9.BonusProgramViewState

class `BonusProgramPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BonusProgramViewState()
}
