/*
 * Drives the departments map screen. It holds the department list, the tags gathered from it, the
 * selected tag hashes, the selected department and the user's location, and pushes results to the
 * screen through Moxy's viewState. setDepartments has to run before onFirstViewAttach, updateTags
 * or filterByTags, because those only read the stored list and tags, and an empty list is shown
 * otherwise. The location comes from FetchLocationUseCase, once on first attach and again on each
 * requestUserLocation, and the view is marked active while a request runs.
 */
package ru.obterel.android.feature.burger.departments.map

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.catalog2.DepartmentInfoModel
import app.location2.FetchLocationUseCase
import app.ui.filterdepartments.FilterTagContainer.FilterTag
import com.yandex.mapkit.map.CameraPosition
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import location.UserLocation

@InjectViewState
class DepartmentsMapPresenter(
    private val getCurrentLocationUseCase: FetchLocationUseCase,
) : BasePresenter<DepartmentsMapView>() {
    /**
     * Stays null until a location request finishes; a failed request stores UserLocation.empty()
     * instead, so null means no result yet.
     */
    private var userLocation: UserLocation? = null
    private var selectedDepartment: DepartmentInfoModel? = null
    private var departments: List<DepartmentInfoModel> = emptyList()
    private var departmentTags: List<DepartmentInfoModel.InfoTagModel> = emptyList()
    /**
     * Hashes of the tags chosen as filters, limited to hashes that exist in departmentTags.
     */
    private var selectedTagIds: List<Int> = emptyList()

    /**
     * Uses the tag's hashTextAndIcon value as the chip id and marks the chip checked when that
     * hash is in selectedTagIds.
     */
    private fun buildTagItem(tag: DepartmentInfoModel.InfoTagModel) = FilterTag(
        tag.hashTextAndIcon(),
        tag.iconUrl,
        tag.text,
        selectedTagIds.contains(tag.hashTextAndIcon())
    )

    fun showDepartment(departmentInfo: DepartmentInfoModel) {
        setSelectedDepartment(departmentInfo)
        viewState.showDepartmentDetails(departmentInfo, userLocation)
    }

    fun updateTags() {
        viewState.showTags(departmentTags.map(::buildTagItem))
    }

    /**
     * Keeps only requested hashes that match a known tag, then highlights the departments that
     * carry any selected tag. For example, known hashes [5, 9] and tags [9, 12] give selection
     * [9]. When nothing matches, every department is highlighted.
     */
    fun filterByTags(tags: IntArray) {
        selectedTagIds = departmentTags
            .map(DepartmentInfoModel.InfoTagModel::hashTextAndIcon)
            .filter(tags::contains)
        val filteredByTagsStores = if (selectedTagIds.isNotEmpty()) {
            buildList {
                departments.forEach { product ->
                    if (product.infoTagList.any {
                            selectedTagIds.contains(it.hashTextAndIcon())
                        }) {
                        add(product)
                    }
                }
            }
        } else {
            departments
        }
        viewState.highlightDepartments(filteredByTagsStores.map(DepartmentInfoModel::id))
    }

    /**
     * Unlike the first-attach request, a failure is reported through showError, and success also
     * clears the selected department before the camera moves.
     */
    fun requestUserLocation() {
        getCurrentLocationUseCase.execute()
            .doOnSubscribe { viewState.setActive(true) }
            .doFinally { viewState.setActive(false) }
            .subscribeBy(
                onError = {
                    viewState.showError(it)
                    userLocation = UserLocation.empty()
                },
                onSuccess = {
                    userLocation = it
                    setSelectedDepartment(null)
                    viewState.setUserLocationOnce(it)
                    viewState.moveCameraToUser(it)
                    viewState.showUserLocation(it)
                }
            ).addTo(disposables)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showDepartments(departments)
        getCurrentLocationUseCase.execute()
            .doOnSubscribe { viewState.setActive(true) }
            .doFinally { viewState.setActive(false) }
            .subscribeBy(
                onError = {
                    userLocation = UserLocation.empty()
                    viewState.showNoSelection()
                },
                onSuccess = {
                    userLocation = it
                    viewState.setUserLocationOnce(it)
                    viewState.moveCameraToUser(it)
                    viewState.showUserLocation(it)
                }
            ).addTo(disposables)
    }

    fun clearSelection() {
        setSelectedDepartment(null)
        viewState.showNoSelection()
    }

    /**
     * Packs the camera, the selection and the location into one state so the view state can replay
     * the latest map state after reattach.
     */
    fun onCameraMoved(cameraPosition: CameraPosition) {
        val data = DepartmentsMapView.MapState(
            cameraPosition,
            selectedDepartment,
            userLocation
        )
        viewState.showMapState(data)
    }

    fun setDepartments(departmentInfo: List<DepartmentInfoModel>) {
        departments = departmentInfo
        // Tags are deduplicated by hashTextAndIcon, keeping the first one met, so tags with equal
        // hashes collapse into one filter chip.
        departmentTags = departmentInfo.flatMap(DepartmentInfoModel::infoTagList)
            .distinctBy { it.hashTextAndIcon() }
    }

    /**
     * An id that is not in departments clears the selection and shows no selection.
     */
    fun selectDepartmentById(departmentId: Int) {
        val product = departments.find { it.id == departmentId }
        setSelectedDepartment(product)
        if (product != null) {
            viewState.showDepartmentDetails(product, userLocation)
        } else {
            viewState.showNoSelection()
        }
    }

    fun setSelectedDepartment(departmentInfo: DepartmentInfoModel?) {
        selectedDepartment = departmentInfo
    }
}
