/*
 * Supplies a new DepartmentsListViewState on each call, and the presenter's viewState commands
 * pass through it.
 */
package ru.obterel.android.feature.burger.departments.list

import departments.view.DepartmentsListViewState
import moxy.ViewStateProvider

/** Moxy view state provider for [DepartmentsListPresenter]. */
open class `DepartmentsListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState() = DepartmentsListViewState()
}
