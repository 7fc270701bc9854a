/*
 * Declares the department list's calls: the latest list is kept for replay, while a scroll request
 * reaches only the views attached when it is sent.
 */
package views

import app.catalog2.DepartmentInfoModel
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface DepartmentsListView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDepartments(data: List<DepartmentInfoModel>)

    @StateStrategyType(SkipStrategy::class)
    fun scrollToDepartment(departmentId: Int)
}
