/*
 * Commands the presenter sends to the departments fragment. The Moxy strategies decide what is
 * replayed when a view reattaches: the latest department list and the latest view mode are kept,
 * while a highlight runs once and is then dropped.
 */
package ru.obterel.android.feature.burger.departments

import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.ui.base.LoadingView
import app.catalog2.DepartmentInfoModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.burger.departments.DepartmentTypes.DepartmentType

interface DepartmentsView : MvpView, ActiveView, BaseView, LoadingView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDepartments(departments: List<DepartmentInfoModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun highlightDepartment(type: DepartmentType, departmentId: Int)

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showViewMode(type: DepartmentType)

}
