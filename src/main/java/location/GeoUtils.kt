/*
 * Great-circle distance in whole metres by the haversine formula on a sphere of radius 6371 km;
 * distance and its two aliases share one result and give null when any coordinate is null.
 */
package location

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Great-circle distances between two points given in degrees, in metres.
 */
object GeoUtils {
    private const val EARTH_RADIUS_METERS = 6371000.0

    // Null when any coordinate is unknown
    fun distance(lat1: Double?, lng1: Double?, lat2: Double?, lng2: Double?): Int? {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return null
        return Distance.between(lat1, lng1, lat2, lng2).roundToInt()
    }

    fun distanceBetween(lat1: Double?, lng1: Double?, lat2: Double?, lng2: Double?): Int? =
        distance(lat1, lng1, lat2, lng2)

    fun calculateDistance(lat1: Double?, lng1: Double?, lat2: Double?, lng2: Double?): Int? =
        distance(lat1, lng1, lat2, lng2)

    object Distance {
        fun between(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            // One degree of latitude: dLat ≈ 0.017453 rad, a ≈ 7.6e-5, so
            // 2·6371000·asin(0.0087265) ≈ 111195 m.
            return 2 * EARTH_RADIUS_METERS * asin(sqrt(a))
        }
    }
}
