/*
 * Declares a listener that receives the id of a department chosen elsewhere.
 */
package departments

interface DepartmentCallback {
    fun onDepartmentSelected(departmentId: Int)
}
