package screens

import departments.DepartmentCallback

/**
 * A department page that the departments flow can point at one department: the pager finds it as a
 * DepartmentCallback, and the selection arrives at selectDepartment.
 */
interface ParentScreen : DepartmentCallback {

    fun selectDepartment(departmentId: Int)

    override fun onDepartmentSelected(departmentId: Int) = selectDepartment(departmentId)
}
