/*
 * Keeps only the latitude and longitude of a device Location; accuracy, time and other fields are
 * dropped.
 */
package app.repository

import android.location.Location
import location.UserLocation

internal object LocationToGeoPoint : (Location) -> UserLocation {
    override fun invoke(location: Location) =
        UserLocation(location.latitude, location.longitude)
}
