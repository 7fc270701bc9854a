/*
 * Action for a DepartmentTypes parent that passes it the user location captured at construction,
 * through onUserLocationChanged; invoke simply forwards to configure.
 */
package ru.obterel.android.feature.burger.departments.map

import ru.obterel.android.feature.burger.departments.DepartmentTypes
import location.UserLocation

class DepartmentSelectionAction(
    private val location: UserLocation
) : (DepartmentTypes) -> Unit {

    fun configure(parent: DepartmentTypes) {
        parent.onUserLocationChanged(location)
    }

    override fun invoke(parent: DepartmentTypes) = configure(parent)
}
