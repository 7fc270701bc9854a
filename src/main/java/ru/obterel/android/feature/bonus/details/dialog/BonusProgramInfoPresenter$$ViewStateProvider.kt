/*
 * Returns a new BonusProgramInfoViewState on each getViewState call, giving Moxy its view state
 * object.
 */
package ru.obterel.android.feature.bonus.details.dialog

import bonusinfo.BonusProgramInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusProgramInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return BonusProgramInfoViewState()
  }
}
