/*
 * Callbacks the flow fragment implements for department selection and user location, and the two
 * display modes, LIST and MAP.
 */
package ru.obterel.android.feature.burger.departments

import io.reactivex.Observable
import location.UserLocation

interface DepartmentTypes {

    fun onDepartmentSelected(child: DepartmentType, departmentId: Int)

    fun onUserLocationChanged(userLocation: UserLocation)

    fun observeUserLocations(): Observable<UserLocation>

    enum class DepartmentType { LIST, MAP }

}
