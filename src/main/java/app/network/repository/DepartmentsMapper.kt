/*
 * Extracts the department list from a departments response, giving an empty list when the response
 * carries none.
 */
package app.network.repository

import app.api.entity.DepartmentInfoEntity
import api.response.GetDepartmentsResponse

internal object DepartmentsMapper : (GetDepartmentsResponse) -> List<DepartmentInfoEntity> {
    override fun invoke(res: GetDepartmentsResponse): List<DepartmentInfoEntity> = res.departments.orEmpty()
}
