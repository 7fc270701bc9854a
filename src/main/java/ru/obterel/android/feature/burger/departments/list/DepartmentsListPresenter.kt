/*
 * Holds the department list and publishes every change to the view as a complete new list. Each
 * user location from the optional stream recomputes the distances and re-sorts the list, nearest
 * first. Row taps toggle which item is expanded, and an external selection expands one item and
 * scrolls to it.
 */
package ru.obterel.android.feature.burger.departments.list

import location.GeoUtils
import location.UserLocation
import views.DepartmentsListView
import rx.RxConverters
import io.reactivex.rxkotlin.addTo
import app.catalog2.DepartmentInfoModel
import io.reactivex.Observable
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class DepartmentsListPresenter : BasePresenter<DepartmentsListView>() {

    /**
     * Replaced, never mutated in place, and shown to the view again after every change.
     */
    private var departments = emptyList<DepartmentInfoModel>()

    private fun distanceTo(departmentInfo: DepartmentInfoModel, userLocation: UserLocation): Double {
        return GeoUtils.Distance.between(
            departmentInfo.latitude,
            departmentInfo.longitude,
            userLocation.lat,
            userLocation.lng,
        )
    }

    private fun updateDistances(location: UserLocation) {
        // For example, distances of 3.2 and 0.8 put the second department first, and the expanded
        // flags carry over through copy.
        departments = departments
            .map {
                val distance = distanceTo(it, location)
                it.copy(rangeFromUser = distance)
            }
            .sortedWith(DistanceComparator())
        viewState.showDepartments(departments)
    }

    fun markSelected(departmentId: Int) {
        departments = departments.map {
            // Toggle: a tap on the expanded item collapses it. A tap on any other item expands
            // that item and collapses the rest.
            val isSelected = it.id == departmentId && !it.isExpandedViewListItem
            it.copy(isExpandedViewListItem = isSelected)
        }
        viewState.showDepartments(departments)
    }

    fun selectDepartment(departmentId: Int) {
        departments = departments.map {
            // Unlike markSelected, this always expands the target, even if it is already expanded.
            it.copy(isExpandedViewListItem = it.id == departmentId)
        }
        viewState.showDepartments(departments)
        viewState.scrollToDepartment(departmentId)
    }

    fun setDepartments(
        departmentInfo: List<DepartmentInfoModel>,
        userLocationSubject: Observable<UserLocation>?
    ) {
        departments = departmentInfo
        // Each emission re-sorts the list. The subscription is added to disposables, and nothing
        // is shown here until the first view attaches.
        userLocationSubject?.let { subject ->
            RxConverters.toV2Observable(subject).subscribe {
                updateDistances(it)
            }.addTo(disposables)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Until a location arrives, the list appears in the order it had in the arguments, without
        // distances.
        viewState.showDepartments(departments)
    }
}
