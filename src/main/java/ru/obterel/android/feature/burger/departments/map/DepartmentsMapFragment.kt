/*
 * Shows departments as markers on a Yandex MapKit map, with a hideable bottom sheet describing the
 * selected one. The department list travels in the fragment arguments and is given to
 * DepartmentsMapPresenter when Moxy creates it. From then on the presenter drives the screen
 * through the DepartmentsMapView calls, while the fragment reports marker taps, filter results,
 * location requests and the camera position back to it. DepartmentMapRenderer does the marker,
 * highlight and camera work on the MapView. A few actions go to the parent fragment through
 * runOnParent, when that parent implements DepartmentTypes.
 */
package ru.obterel.android.feature.burger.departments.map

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import app.catalog2.DepartmentInfoModel
import app.departments.map.DepartmentMapRenderer
import app.di.DepartmentsComponent
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.filterdepartments.FilterTagContainer
import app.ui.filterdepartments.FilterTagContainer.FilterTag
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.map.MapObjectTapListener
import departments.DepartmentCallback
import insets.applyInsetter
import location.GeoUtils
import location.UserLocation
import location.isLocationValid
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.feature.burger.departments.DepartmentTypes
import tagview.TagViewBuilder

/**
 * Фрагмент карты ресторанов
 */
class DepartmentsMapFragment : BaseFragment2(), DepartmentsMapView, DepartmentCallback {

    companion object {

        const val loggingTag = "DepartmentsMapFragment"

        private const val ARG_DEPARTMENTS = "ru.dlvry.sushimama.DEPARTMENTS"

        private const val TAG_FILTER_DIALOG = "ru.dlvry.sushimama.FilterDepartmentsDialog"

        /**
         * Stored as a Parcelable array in the arguments, so the list is still there when the
         * fragment is recreated.
         */
        fun newInstance(departments: List<DepartmentInfoModel>) = DepartmentsMapFragment().apply {
            arguments = Bundle().apply {
                putParcelableArray(ARG_DEPARTMENTS, departments.toTypedArray())
            }
        }
    }

    private val binding by viewBinding(BindingFactory)

    /**
     * Created on first use, once a context is attached, and kept for the fragment's life; each
     * call takes the current MapView.
     */
    private val renderer by lazy { DepartmentMapRenderer(requireContext()) }

    /**
     * Set in setupBottomSheet and cleared in onDestroyView, so it is null whenever there is no
     * view; every use goes through ?.
     */
    private var sheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    // The map keeps tap listeners weakly, so the fragment holds this one
    private val markerTapListener = MapObjectTapListener { mapObject, _ ->
        val departmentInfo = mapObject.userData as? DepartmentInfoModel ?: return@MapObjectTapListener false
        // Only taps on objects carrying a DepartmentInfoModel as userData get here; others
        // returned false above and pass on, while true marks this tap as handled.
        presenter.showDepartment(departmentInfo)
        true
    }

    @InjectPresenter
    lateinit var presenter: DepartmentsMapPresenter

    /**
     * Moxy calls this only when it creates the presenter, so the departments are set once rather
     * than on each view recreation; a missing array becomes an empty list and any element of
     * another type is dropped.
     */
    @ProvidePresenter
    fun createPresenter(): DepartmentsMapPresenter = presenter.apply {
        val departments = BundleCompat
            .getParcelableArray(requireArguments(), ARG_DEPARTMENTS, DepartmentInfoModel::class.java)
            ?.filterIsInstance(DepartmentInfoModel::class.java)
            .orEmpty()
        setDepartments(departments)
    }

    override fun getLayoutResId(): Int = R.layout.map

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(DepartmentsComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        with(binding) {
            currentLocationFab.setOnClickListener { presenter.requestUserLocation() }
            filterDepartments.setOnClickListener { presenter.updateTags() }
        }
        // Results from FilterTagContainer, shown by showTags, arrive here while the view exists; a
        // result without the tag array filters by an empty IntArray.
        childFragmentManager.setFragmentResultListener(
            FilterTagContainer.REQUEST_KEY,
            viewLifecycleOwner
        ) { _, result ->
            presenter.filterByTags(result.getIntArray(FilterTagContainer.REQUEST_FILTER_TAGS) ?: IntArray(0))
        }
    }

    override fun onStart() {
        super.onStart()
        // The MapView is started and stopped along with the fragment; it stops before
        // super.onStop, the reverse of the start order.
        binding.mapView.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onPause() {
        // The camera is kept in the presenter, so a recreated view comes back to the same place
        presenter.onCameraMoved(binding.mapView.map.cameraPosition)
        super.onPause()
    }

    override fun onDestroyView() {
        sheetBehavior = null
        super.onDestroyView()
    }

    override fun onDepartmentSelected(departmentId: Int) {
        presenter.selectDepartmentById(departmentId)
    }

    override fun showDepartments(departmentsInfo: List<DepartmentInfoModel>) {
        renderer.addDepartmentMarkers(binding.mapView, departmentsInfo, markerTapListener)
        renderer.zoomToDepartments(binding.mapView)
    }

    /**
     * Restores a whole state. The user location is drawn only when valid. The selected department
     * gets its details, highlight and expanded sheet; with none selected, the sheet hides. The
     * camera then moves with a zero-length animation, so it is placed without a visible move.
     */
    override fun showMapState(state: DepartmentsMapView.MapState) {
        state.userLocation?.takeIf { it.isLocationValid() }?.let {
            renderer.showUserLocation(binding.mapView, it)
        }
        val selected = state.selectedDepartmentInfo
        if (selected != null) {
            bindDepartmentDetails(selected, state.userLocation)
            renderer.highlightDepartment(binding.mapView, selected.id)
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            resetDepartmentDetails(null)
        }
        binding.mapView.map.move(state.cameraPosition, Animation(Animation.Type.SMOOTH, 0f), null)
    }

    override fun showNoSelection() {
        resetDepartmentDetails(null)
        renderer.zoomToDepartments(binding.mapView)
    }

    /**
     * Unlike showMapState, this also sets the sheet view's current height as the map's bottom
     * focus padding before moving to the department's coordinates.
     */
    override fun showDepartmentDetails(departmentInfo: DepartmentInfoModel, userLocation: UserLocation?) {
        bindDepartmentDetails(departmentInfo, userLocation)
        renderer.highlightDepartment(binding.mapView, departmentInfo.id)
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        renderer.setFocusBottomPadding(binding.mapView, binding.bottomSheet.root.height)
        renderer.showLocation(binding.mapView, departmentInfo.latitude, departmentInfo.longitude, null)
    }

    override fun showTags(tags: List<FilterTag>) {
        FilterTagContainer.newInstance(tags).show(childFragmentManager, TAG_FILTER_DIALOG)
    }

    override fun showUserLocation(location: UserLocation) {
        renderer.showUserLocation(binding.mapView, location)
    }

    override fun moveCameraToUser(location: UserLocation) {
        renderer.centerOnUserLocation(binding.mapView, location)
    }

    override fun setUserLocationOnce(userLocation: UserLocation) {
        runOnParent(DepartmentSelectionAction(userLocation))
    }

    override fun highlightDepartments(filteredDepartmentsId: List<Int>) {
        renderer.filterDepartments(binding.mapView, filteredDepartmentsId)
        renderer.zoomToDepartments(binding.mapView)
    }

    override fun setActive(active: Boolean) {
        binding.loadingView.root.isVisible = active
    }

    /**
     * Used as the predicate in resetDepartmentDetails, so a sheet that is already hidden is not
     * set to hidden again.
     */
    fun isSheetHidden(behavior: BottomSheetBehavior<ConstraintLayout>): Boolean =
        behavior.state == BottomSheetBehavior.STATE_HIDDEN

    /**
     * Hides the sheet and takes the highlight off every marker but the given department's one.
     */
    fun resetDepartmentDetails(departmentInfo: DepartmentInfoModel?) {
        // A null department passes a null id to the renderer; the focus padding drops to 0 either
        // way, and only with no department does the sheet hide.
        renderer.highlightDepartment(binding.mapView, departmentInfo?.id)
        renderer.setFocusBottomPadding(binding.mapView, 0)
        if (departmentInfo == null) {
            sheetBehavior?.takeUnless(::isSheetHidden)?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun setupBottomSheet() {
        val sheet = binding.bottomSheet.root
        sheet.applyInsetter(InsetsConfigurer)
        // The sheet starts hidden and may be hidden again, so it appears only when something
        // expands it; SheetStateCallback gets both the fragment and the behavior.
        sheetBehavior = BottomSheetBehavior.from(sheet).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(SheetStateCallback(this@DepartmentsMapFragment, this))
        }
    }

    private fun bindDepartmentDetails(departmentInfo: DepartmentInfoModel, userLocation: UserLocation?) {
        with(binding.bottomSheet.info) {
            addressText.text = departmentInfo.address
            workTimeText.text = getString(R.string.department_list_work_time, departmentInfo.workTimes.joinToString("\n"))
            descriptionText.text = departmentInfo.description

            if (userLocation.isLocationValid()) {
                val distance = GeoUtils.Distance.between(
                    departmentInfo.latitude,
                    departmentInfo.longitude,
                    userLocation!!.lat,
                    userLocation.lng,
                )
                // The distance between department and user fills location_distance_in_km, and
                // every dot in the result becomes a comma, e.g. 2.5 is shown as 2,5.
                distanceText.text = getString(R.string.location_distance_in_km, distance).replace(".", ",")
                distanceText.isVisible = true
            } else {
                distanceText.isVisible = false
            }

            // Views from an earlier department are removed first, since this runs again on each
            // selection; the group hides when there are no tags.
            tagsGroup.removeAllViews()
            val tagBuilder = TagViewBuilder()
            departmentInfo.infoTagList.forEach { tag ->
                tagsGroup.addView(tagBuilder.build(tagsGroup.context, MarkerStyleConfigurer(tag)))
            }
            tagsGroup.isVisible = departmentInfo.infoTagList.isNotEmpty()

            arrowButton.setOnClickListener { runOnParent(ListModeAction(departmentInfo)) }
        }

        val phone = departmentInfo.departmentContacts.phone
        binding.bottomSheet.callButton.isVisible = phone != null
        binding.bottomSheet.callButton.setOnClickListener { callPhone(phone) }
    }

    /**
     * The block runs only when the parent fragment implements DepartmentTypes; with any other
     * parent, or none, the action is dropped.
     */
    private fun runOnParent(block: (DepartmentTypes) -> Unit) {
        (parentFragment as? DepartmentTypes)?.let(block)
    }
}
