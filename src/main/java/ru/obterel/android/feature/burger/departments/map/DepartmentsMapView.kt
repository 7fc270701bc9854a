/*
 * Declares the commands the departments map presenter sends to its screen, each with a Moxy
 * strategy that decides what is replayed when a view reattaches. AddToEndSingle commands keep only
 * their latest call for replay. Skip commands are not stored and reach only a view that is
 * attached. OneExecution commands run once and are not replayed. highlightDepartments keeps one
 * call per tag.
 */
package ru.obterel.android.feature.burger.departments.map

import app.catalog2.DepartmentInfoModel
import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.ui.filterdepartments.FilterTagContainer.FilterTag
import com.yandex.mapkit.map.CameraPosition
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import location.UserLocation

interface DepartmentsMapView : MvpView, ActiveView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDepartments(departmentsInfo: List<DepartmentInfoModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMapState(state: MapState)

    @StateStrategyType(SkipStrategy::class)
    fun showNoSelection()

    @StateStrategyType(SkipStrategy::class)
    fun showDepartmentDetails(departmentInfo: DepartmentInfoModel, userLocation: UserLocation?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTags(tags: List<FilterTag>)

    @StateStrategyType(SkipStrategy::class)
    fun showUserLocation(location: UserLocation)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun moveCameraToUser(location: UserLocation)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setUserLocationOnce(userLocation: UserLocation)

    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun highlightDepartments(filteredDepartmentsId: List<Int>)

    /**
     * Holds the camera position together with the selected department and the user location,
     * either of which may be null.
     */
    data class MapState(
        val cameraPosition: CameraPosition,
        val selectedDepartmentInfo: DepartmentInfoModel?,
        val userLocation: UserLocation?
    ) {
        // Overridden so that the printed name reads DepartmentsMapState rather than MapState.
        override fun toString(): String =
            "DepartmentsMapState(cameraPosition=$cameraPosition, selectedDepartmentInfo=$selectedDepartmentInfo, userLocation=$userLocation)"
    }
}
