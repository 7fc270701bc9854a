/*
 * Returns a new BonusViewState on every getViewState call, giving Moxy the view state object it
 * uses.
 */
package ru.obterel.android.feature.bonus.details

import app.bonus.mvp.BonusViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusDetailsPresenter$$ViewStateProvider`
  : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> = BonusViewState()
}
