/*
 * Action that tells a DepartmentTypes parent to switch to the LIST department type, with the
 * captured department's id as the selection; invoke forwards to configure.
 */
package ru.obterel.android.feature.burger.departments.map

import app.catalog2.DepartmentInfoModel
import ru.obterel.android.feature.burger.departments.DepartmentTypes

class ListModeAction(
    private val product: DepartmentInfoModel
) : (DepartmentTypes) -> Unit {

    fun configure(parent: DepartmentTypes) {
        parent.onDepartmentSelected(DepartmentTypes.DepartmentType.LIST, product.id)
    }

    override fun invoke(parent: DepartmentTypes) = configure(parent)
}
