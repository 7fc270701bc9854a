package location

/**
 * A point on the map, in degrees.
 */
data class UserLocation(val lat: Double, val lng: Double) {
    val latitude: Double get() = lat

    val longitude: Double get() = lng

    companion object {
        // The (0, 0) placeholder for a location that could not be had
        fun empty() = UserLocation(0.0, 0.0)
    }
}

// A location is valid when it is known and is not the (0, 0) placeholder
fun UserLocation?.isLocationValid(): Boolean = this != null && !(lat == 0.0 && lng == 0.0)
