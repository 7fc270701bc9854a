/*
 * Draws department and user-location placemarks on a Yandex MapKit map and moves its camera. Each
 * marker stores its DepartmentInfoModel or UserLocation as userData. Filtering, highlighting,
 * zooming and moving the user marker all find markers by traversing every map object and casting
 * that userData, so placemarks with other userData are skipped. The map view's focus rect is
 * shared state: centering and zooming reset it to the full view, setFocusBottomPadding shortens
 * it, and zoomToDepartments fits visible departments inside it with extra padding.
 */
package app.departments.map

import android.content.Context
import android.graphics.PointF
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import app.catalog2.DepartmentInfoModel
import location.UserLocation
import app.delivery.MapObjectVisitorAdapter
import ru.obterel.android.R
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment
import extensions.dp

/**
 * Holds only lazily built icons and styles taken from the context; all per-map state lives in the
 * MapView passed to each call.
 */
class DepartmentMapRenderer(context: Context) {

    companion object {
        private val focusPadding = 16.dp
    }

    private val animation by lazy { Animation(Animation.Type.SMOOTH, .5f) }

    private val markerIcon by lazy {
        ImageProvider.fromResource(context, R.drawable.ic_map_store)
    }

    private val selectedIcon by lazy {
        ImageProvider.fromBitmap(ContextCompat.getDrawable(context, R.drawable.ic_map_store_selected)?.toBitmap())
    }

    private val userLocationBitmap by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_map_current_location)?.toBitmap()
    }

    /**
     * Anchoring at the centre puts the icon's middle, not its corner, on the coordinate.
     */
    private val iconStyle by lazy { IconStyle().setAnchor(PointF(0.5f, 0.5f)) }

    // Focus rect shrunk by the padding on every side
    private fun getPaddedFocusRect(mapView: MapView): ScreenRect {
        // With no focus rect on a 1080x1920 view and a padding of p pixels, this gives (p, p) to
        // (1080 - p, 1920 - p).
        val rect = mapView.getFocusRectOrDefault()
        return ScreenRect(
            ScreenPoint(
                rect.topLeft.x + focusPadding,
                rect.topLeft.y + focusPadding
            ),
            ScreenPoint(
                rect.bottomRight.x - focusPadding,
                rect.bottomRight.y - focusPadding
            )
        )
    }

    private fun MapView.getFocusRectOrDefault(): ScreenRect {
        // Falls back to the whole view when no focus rect has been set.
        return focusRect ?: ScreenRect(ScreenPoint(0f, 0f), ScreenPoint(width().toFloat(), height().toFloat()))
    }

    /**
     * The rect always starts at the top-left corner; an omitted dimension takes the view's current
     * size.
     */
    private fun MapView.setFocusSize(width: Float? = null, height: Float? = null) {
        focusRect = ScreenRect(
            ScreenPoint(0f, 0f),
            ScreenPoint(width ?: this.width().toFloat(), height ?: this.height().toFloat())
        )
    }

    fun filterDepartments(mapView: MapView, filteredDepartmentsIds: List<Int>) {
        mapView.map.mapObjects.traverse(object : MapObjectVisitorAdapter() {
            override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
                // Placemarks without department data, such as the user marker, are left untouched;
                // an empty id list hides every department.
                val departmentInfo = marker.userData as? DepartmentInfoModel ?: return
                marker.isVisible = departmentInfo.id in filteredDepartmentsIds
            }
        })
    }

    fun addDepartmentMarkers(mapView: MapView, departmentsInfo: List<DepartmentInfoModel>, tapListener: MapObjectTapListener) {
        // Each call adds a fresh collection, so calling it twice with the same list puts two
        // markers on each department.
        val mapObjectCollection = mapView.map.mapObjects.addCollection()

        for (departmentInfo in departmentsInfo) {
            val placeMark = mapObjectCollection.addPlacemark(
                Point(departmentInfo.latitude, departmentInfo.longitude),
                markerIcon,
                iconStyle
            )

            placeMark.apply {
                isDraggable = false
                // This userData is what every later traversal uses to recognise department
                // markers.
                userData = departmentInfo
                addTapListener(tapListener)
            }
        }
    }

    @Suppress("RemoveRedundantQualifierName")
    fun showUserLocation(mapView: MapView, userLocation: UserLocation) {
        var isMarkerExisted = false
        mapView.map.mapObjects.traverse(object : MapObjectVisitorAdapter() {
            override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
                // Every placemark carrying a UserLocation is moved, but its stored userData is not
                // updated.
                val userLocationMarker = marker.userData as? UserLocation ?: return
                marker.geometry = Point(userLocation.latitude, userLocation.longitude)
                isMarkerExisted = true
            }
        })

        if (!isMarkerExisted) {
            // The new marker goes into the top-level collection, not a department collection.
            val markerImageProvider = ImageProvider.fromBitmap(userLocationBitmap)
            val iconStyle = IconStyle().setAnchor(PointF(0.5f, 0.5f))
            val marker = mapView.map.mapObjects.addPlacemark(
                Point(userLocation.latitude, userLocation.longitude),
                markerImageProvider,
                iconStyle
            )

            marker.apply {
                userData = userLocation
                isDraggable = false
            }
        }
    }

    @Suppress("SameParameterValue")
    fun showLocation(mapView: MapView, latitude: Double, longitude: Double, zoom: Float?) {
        // A zero coordinate is logged, but the camera still moves
        if (latitude == .0 || longitude == .0) {
            Log.d(DepartmentsMapFragment.loggingTag, "showLocation: NPE: Latitude: $latitude. Longitude: $longitude")
        }
        // A null zoom keeps the current zoom; azimuth and tilt are always reset to 0.
        mapView.map.move(CameraPosition(Point(latitude, longitude), zoom ?: mapView.map.cameraPosition.zoom, 0f, 0f), animation, null)
    }

    fun centerOnUserLocation(mapView: MapView, userLocation: UserLocation) {
        // Clearing any bottom padding first makes the user's position land in the centre of the
        // whole view, at zoom 15.
        mapView.setFocusSize()
        showLocation(mapView, userLocation.latitude, userLocation.longitude, 15f)
    }

    fun setFocusBottomPadding(mapView: MapView, paddingBottom: Int) {
        // For a 1920-pixel-high view and padding 600, the focus rect becomes (0, 0) to (width,
        // 1320), so camera moves aim at the area above a bottom overlay.
        mapView.setFocusSize(
            height = (mapView.height() - paddingBottom).toFloat()
        )
    }

    fun highlightDepartment(mapView: MapView, departmentId: Int?) {
        mapView.map.mapObjects.traverse(object : MapObjectVisitorAdapter() {
            override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
                val departmentInfo = marker.userData as? DepartmentInfoModel ?: return
                // A null id gives every department the normal icon.
                marker.icon = if (departmentId != null && departmentInfo.id == departmentId) {
                    selectedIcon
                } else {
                    markerIcon
                }
            }
        })
    }

    fun zoomToDepartments(mapView: MapView) {
        // Resetting first discards any bottom padding before the fit is computed.
        mapView.setFocusSize()

        val points = mutableListOf<Point>()
        mapView.map.mapObjects.traverse(object : MapObjectVisitorAdapter() {
            override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
                val departmentInfo = marker.userData as? DepartmentInfoModel ?: return
                // Departments hidden by filterDepartments are left out of the fit.
                if (marker.isVisible) {
                    points.add(marker.geometry)
                }
            }
        })

        // With no visible departments the camera stays where it is.
        if (points.isEmpty()) return
        // The points form a ring in traversal order; the camera is fitted to this polygon inside
        // the padded focus rect.
        val polygon = Polygon(LinearRing(points), emptyList())
        val geometry = Geometry.fromPolygon(polygon)

        val position = mapView.map.cameraPosition(geometry, null, null, getPaddedFocusRect(mapView))
        mapView.map.move(position, animation, null)
    }
}
