/*
 * Draws a courier's route on a Yandex map view and moves a transport marker along it. showRoute
 * stops any running animation, stores the route and transport type, adds the order markers and
 * centres the camera on the first route point. animateRoute then draws the polyline and starts a
 * 30-second animator over the cumulative distance. On each tick, advanceAnimation interpolates a
 * position and updateRouteFromMarker moves the marker there and trims the line so it starts at the
 * marker. All map objects live in one collection that ensureMapCollection rebuilds whenever it is
 * missing or invalid, and onStop drops that collection so the next draw rebuilds it.
 */
package delivery.tracking

import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import app.media.ImageLoader
import app.model2.CourierRoute
import app.model2.Route
import app.model2.Route.RoutePoint
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.GoogleMap
import app.ui.base.BaseFragment2
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import ru.obterel.android.NumberUtils
import ru.obterel.android.R

abstract class BaseRouteMapFragment : BaseFragment2(), TrackingView, OnMapReadyCallback {

    /**
     * Holds the Google map behind the googleMap property; reading it before it is assigned throws,
     * because it is lateinit.
     */
    protected lateinit var routePresenter: GoogleMap
    /**
     * Owns every placemark and polyline this class adds; a null or invalid value means
     * ensureMapCollection must rebuild it.
     */
    private var mapObjects: MapObjectCollection? = null
    private var pointMarker: PlacemarkMapObject? = null
    private var routeLine: PolylineMapObject? = null

    /**
     * A non-null list means the order markers are already on the current collection, so
     * showOrderMarkers adds them at most once per collection.
     */
    private var orderMarkers: MutableList<PlacemarkMapObject>? = null

    protected var mapView: MapView? = null
    private var route: Route? = null
    private var transportType: CourierRoute.RoutingType? = null
    /**
     * The route converted to map points; updateRouteFromMarker reads its tail to redraw the part
     * of the line still ahead of the marker.
     */
    private var routePoints: MutableList<Point>? = null
    /**
     * Ended and cleared by moveToPoint, showRoute and onStop, so at most one animation drives the
     * marker.
     */
    private var animator: ValueAnimator? = null

    /**
     * Both panels are found in onViewCreated; setActive and setStatusVisible dereference them with
     * !!, so calling those earlier throws.
     */
    private var infoPanel: View? = null
    private var statusPanel: View? = null

    // The Google map, when the screen shows one instead of the Yandex map view
    protected var googleMap: GoogleMap
        get() = routePresenter
        set(value) {
            routePresenter = value
        }

    // The layout of the screen, for subclasses that give it as a property
    protected open val layoutResField: Int?
        get() = null

    /**
     * Null unless a subclass overrides layoutResField.
     */
    override fun getLayoutResId(): Int? = layoutResField

    /**
     * Builds a line from the marker followed by routePoints from index to the end; for example,
     * with five points and index 2 the line is marker, p2, p3, p4, so the already passed start
     * point i-1 is dropped.
     */
    private fun updateRouteFromMarker(truePoint: Point, index: Int) {
        val newRoutePoint = ArrayList<Point>()
        placeDriverMarker(truePoint)
        newRoutePoint.add(truePoint)
        newRoutePoint.addAll(routePoints!!.subList(index, routePoints!!.size))
        // placeDriverMarker may have rebuilt the collection and cleared routeLine, in which case
        // the line is left undrawn until the next drawRoute.
        if (routeLine != null && routeLine!!.isValid) {
            routeLine!!.setGeometry(Polyline(newRoutePoint))
        }
    }

    private fun ensureMapCollection() {
        if (mapView == null) {
            return
        }
        // Clears every object on the map, not only this collection, and forgets the cached marker,
        // order markers and line, so the placing methods create fresh ones.
        if (mapObjects == null || !mapObjects!!.isValid) {
            mapView!!.map.mapObjects.clear()
            pointMarker = null
            orderMarkers = null
            routeLine = null
            mapObjects = mapView!!.map.mapObjects.addCollection()
        }
    }

    private fun placeDriverMarker(point: Point) {
        ensureMapCollection()
        // Creates the marker once per collection; later calls only move it, so a changed
        // transportType does not change an existing icon.
        if (pointMarker == null || !pointMarker!!.isValid) {
            pointMarker = mapObjects!!.addPlacemark(Point(point.latitude, point.longitude))
            // CAFE gets the cafe icon; every other type, including null, gets the bicycle icon.
            val pinImage = when (transportType) {
                CourierRoute.RoutingType.BICYCLE -> R.drawable.mk_bicycle
                CourierRoute.RoutingType.CAFE -> R.drawable.mk_cafe
                CourierRoute.RoutingType.PEDESTRIAN -> R.drawable.mk_bicycle
                else -> R.drawable.mk_bicycle
            }
            pointMarker!!.setIcon(
                    ImageProvider.fromBitmap(
                            ImageLoader.vectorToBitmap(requireContext(), pinImage)
                    )
            )
            // Centres the icon on the position instead of pinning it by an edge.
            pointMarker!!.setIconStyle(IconStyle().setAnchor(PointF(0.5f, 0.5f)))
            pointMarker!!.isDraggable = false
            // Set only when the marker is created; later route changes do not update it.
            pointMarker!!.userData = route
        } else {
            pointMarker!!.geometry = Point(point.latitude, point.longitude)
        }
    }

    private fun drawRoute(geometry: Polyline) {
        ensureMapCollection()
        if (routeLine == null || !routeLine!!.isValid) {
            routeLine = mapObjects!!.addPolyline(geometry)
        } else {
            routeLine!!.geometry = geometry
        }
        // ARGB colour with alpha 0x80, so the line is a half-transparent grey.
        routeLine!!.strokeColor = 0x80C1C1C1.toInt()
    }

    private fun animateRoute(route: Route) {
        routePoints = ArrayList()
        for (point in route.points) {
            routePoints!!.add(
                    Point(
                            point.latitude,
                            point.longitude
                    )
            )
        }

        drawRoute(Polyline(routePoints!!))
        // The last cumulative distance is the animation's end value; route.distances must hold at
        // least one entry. A zero total leaves the full line drawn with no animation.
        val max = NumberUtils.toInt(route.distances[route.distances.size - 1].toDouble())
        if (max == 0) {
            return
        }

        animator = ValueAnimator.ofInt(0, max)
        animator?.addUpdateListener { animation: ValueAnimator ->
            advanceAnimation(
                    this,
                    animation
            )
        }
        // A null interpolator makes ValueAnimator interpolate linearly, so the marker moves at a
        // steady distance per unit of time.
        animator?.interpolator = null
        animator!!.duration = 30000
        animator!!.start()
    }

    // Moves the marker to the position interpolated on the first segment that reaches the animated distance.
    private fun advanceAnimation(fragment: BaseRouteMapFragment, animation: ValueAnimator) {
        // Example: with distances [0, 100, 300] and value 200, i = 2 is the first entry that
        // reaches 200, the fraction is (200-100)/(300-100) = 0.5, and the marker lands halfway
        // between points 1 and 2. If no entry reaches the value, nothing moves.
        val value = animation.animatedValue as Int
        val r = fragment.route!!
        for (i in 1 until r.distances.size) {
            if (r.distances[i] >= value) {
                val truePoint = Point(
                        r.points[i - 1].x +
                                (r.points[i].x - r.points[i - 1].x) / (r.distances[i] - r.distances[i - 1]) *
                                (value - r.distances[i - 1]),
                        r.points[i - 1].y + (r.points[i].y - r.points[i - 1].y) / (r.distances[i] - r.distances[i - 1]) * (value - r.distances[i - 1])
                )
                fragment.updateRouteFromMarker(truePoint, i)
                return
            }
        }
    }

    private fun moveToPoint(point: Point, isMoveToMarker: Boolean) {
        // Stops the animation first so later ticks cannot pull the marker back onto the route.
        if (animator != null) {
            animator!!.end()
            animator = null
        }
        ensureMapCollection()
        placeDriverMarker(point)
        if (isMoveToMarker) {
            // Zoom 14 with no tilt or rotation, animated smoothly over half a second.
            mapView!!.map.move(
                    CameraPosition(point, 14.0f, 0.0f, 0.0f),
                    Animation(Animation.Type.SMOOTH, 0.5f),
                    null
            )
        }
    }

    private fun showOrderMarkers(orders: List<RoutePoint>) {
        ensureMapCollection()
        if (orderMarkers != null) {
            return
        }
        orderMarkers = ArrayList()
        // Starts at 1, so orders[0] never gets a marker.
        for (i in 1 until orders.size) {
            val orderPoint = orders[i]
            val orderMarker = mapObjects!!.addPlacemark(Point(orderPoint.latitude, orderPoint.longitude))

            orderMarker.setIcon(
                    ImageProvider.fromBitmap(
                            ImageLoader.vectorToBitmap(
                                    requireContext(),
                                    R.drawable.mk_delivery
                            )
                    )
            )
            orderMarker.isDraggable = false
            orderMarkers!!.add(orderMarker)
        }
    }

    override fun showTransportAt(type: CourierRoute.RoutingType, point: RoutePoint) {
        // Set before placing, so a newly created marker gets the matching icon; mapView must be
        // non-null here.
        transportType = type
        val p = Point(point.x, point.y)
        placeDriverMarker(p)
        mapView!!.map.move(
                CameraPosition(p, 14.0f, 0.0f, 0.0f),
                Animation(Animation.Type.SMOOTH, 0.5f),
                null
        )
    }

    override fun setStatusVisible(value: Boolean) {
        statusPanel!!.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showRoute(route: Route, orders: List<RoutePoint>, type: CourierRoute.RoutingType) {
        // end() jumps the animator to its final value and fires one last update, which must still
        // see the old route, so this runs before this.route is replaced.
        if (animator != null) {
            animator!!.end()
            animator = null
        }

        transportType = type
        this.route = route
        // Route and type are kept even without a map view, but nothing is drawn.
        if (mapView == null) {
            return
        }
        showOrderMarkers(orders)
        // moveToPoint also places the transport marker at the route's first point before the
        // animation begins.
        if (!route.points.isEmpty()) {
            val center = route.points[0]
            moveToPoint(Point(center.latitude, center.longitude), true)
        }

        animateRoute(route)
    }

    override fun setActive(value: Boolean) {
        infoPanel!!.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        if (mapView != null) {
            mapView!!.onStart()
            MapKitFactory.getInstance().onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (animator != null) {
            animator!!.end()
            animator = null
        }
        if (mapView != null) {
            mapView!!.onStop()
            MapKitFactory.getInstance().onStop()
            // Forgetting the collection makes the next draw clear the map and recreate the marker,
            // line and order markers.
            mapObjects = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoPanel = view.findViewById(R.id.bottomSheet)
        statusPanel = view.findViewById(R.id.progressBar)
    }
}
