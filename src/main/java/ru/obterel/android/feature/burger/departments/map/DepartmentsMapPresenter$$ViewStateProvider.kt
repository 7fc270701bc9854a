/*
 * Tells Moxy which view state DepartmentsMapPresenter uses, returning a new
 * DepartmentsMapViewState on each call.
 */
package ru.obterel.android.feature.burger.departments.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DepartmentsMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DepartmentsMapViewState()
    }
}
