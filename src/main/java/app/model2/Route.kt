/*
 * A route given as coordinate points plus a list of distances. RoutePoint exposes latitude and
 * longitude as aliases of lat and lon.
 */
package app.model2

data class Route(
    val points: List<RoutePoint>,
    val distances: List<Double>
) {
    data class RoutePoint(
        val lat: Double,
        val lon: Double
    ) {
        val latitude
            get() = lat
        val longitude
            get() = lon

        // The map's x and y axes are latitude and longitude
        val x
            get() = lat
        val y
            get() = lon

        override fun toString(): String = "Point(lat=$lat, lon=$lon)"
    }

    override fun toString(): String = "OsmRoute(points=$points, distances=$distances)"
}
