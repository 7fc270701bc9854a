/*
 * Supplies Moxy with a new RegistrationBonusViewState on every request for the registration bonus
 * presenter's view state.
 */
package ru.obterel.android.feature.bonus.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import registration.RegistrationBonusViewState

class `RegistrationBonusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationBonusViewState()
    }
}
