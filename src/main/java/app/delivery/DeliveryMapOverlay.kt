/*
 * Draws department placemarks on a MapKit map and marks one of them as selected. showDepartments
 * adds a new collection with one non-draggable icon per department; each icon stores its
 * department model as userData and has the caller's tap listener attached. updateSelection later
 * walks that collection and turns the matching placemark into a bubble view. showDepartments must
 * run first, because updateSelection does nothing while no collection is held.
 */
package app.delivery

import app.media.DateChecker
import address.model.AddressModel
import android.content.Context
import android.graphics.PointF
import app.model2.WorkTime
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import ru.obterel.android.R
import ru.obterel.android.view.component.map.BubbleMapView

class DeliveryMapOverlay(
    context: Context
) {
    private val placemarkIcon = ImageProvider.fromResource(context, R.drawable.ic_deliveryplace)
    /**
     * A 0.5, 0.5 anchor centres the icon on the department's point. The bubble style uses 0.75, so
     * the point sits three quarters of the way down the view.
     */
    private val anchorStyle = IconStyle().setAnchor(PointF(0.5f, 0.5f))
    private val bottomAnchorStyle = IconStyle().setAnchor(PointF(0.5f, 0.75f))
    /**
     * Only the collection from the latest showDepartments call is kept, so selection updates reach
     * only its placemarks.
     */
    private var mapObjects: MapObjectCollection? = null

    // Shows today's working hours when known, otherwise the department name.
    private fun buildBubbleView(context: Context, schedule: List<WorkTime>, departmentName: String): ViewProvider {
        val dayOfWeek = DateChecker.getWeekDayIndex()
        // find returns the first match, so if the schedule has two entries for the same day, the
        // earlier one wins.
        val time = schedule.find { it.dayOfWeek == dayOfWeek }
        val title = time?.let {
            context.getString(R.string.department_work_time_plain, it.start, it.end)
        }
        val visualTitle = title ?: departmentName
        val bubbleView = BubbleMapView(context)
            .apply { showMessage(visualTitle, null) }

        // snapshot draws the bubble into the provider before the provider is given to the
        // placemark.
        return ViewProvider(bubbleView, true)
            .apply { snapshot() }
    }

    fun updateSelection(context: Context, selectedDepartmentId: Int) {
        mapObjects?.traverse(object : MapObjectVisitorAdapter() {
            override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
                marker.userData
                    ?.let { it as? AddressModel.DepartmentAddressModel }
                    ?.takeIf { it.departmentId == selectedDepartmentId }
                    ?.let {
                        marker.setView(buildBubbleView(context, it.workTime, it.addressTitle), bottomAnchorStyle)
                    }
                    ?: marker.setIcon(placemarkIcon, anchorStyle)
            }
        })
    }

    fun showDepartments(map: Map, departments: List<AddressModel.DepartmentAddressModel>, tapListener: MapObjectTapListener) {
        mapObjects = map.mapObjects
            .addCollection()
            .apply {
                departments.forEach {
                    addPlacemark(Point(it.location.latitude, it.location.longitude), placemarkIcon, anchorStyle).also { placemark ->
                        placemark.isDraggable = false
                        placemark.userData = it
                        placemark.addTapListener(tapListener)
                    }
                }
            }
    }
}
