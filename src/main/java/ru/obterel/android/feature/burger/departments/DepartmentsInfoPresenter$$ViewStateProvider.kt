/*
 * Gives Moxy a new DepartmentsViewState on every call, the view state it uses for
 * DepartmentsInfoPresenter.
 */
package ru.obterel.android.feature.burger.departments

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.obterel.android.feature.burger.departments.DepartmentsViewState

class `DepartmentsInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DepartmentsViewState()
}
