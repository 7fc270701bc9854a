/*
 * Holds a fixed map of candidate addresses keyed by integer ID, plus a starting address.
 * Subclasses decide in updateAddress how an incoming address becomes currentAddress, and only they
 * may set it. findNearestAddress is the shared helper that picks the candidate closest to a
 * location.
 */
package address.selection

import address.model.AddressModel
import location.GeoUtils
import location.UserLocation

abstract class AddressSelector<A : AddressModel>(
    private val addresses: Map<Int, A>,
    val firstAddress: AddressModel
) {

    val addressList: List<A> get() = addresses.values.toList()
    protected val addressMap: Map<Int, A> get() = addresses

    var currentAddress: AddressModel? = null
        protected set

    abstract fun updateAddress(newAddress: AddressModel)

    /**
     * Scans in map order and skips candidates whose location or computed distance is null. The -1
     * means nothing is chosen yet, and later ties lose, so distances 5, 3, 3 pick the second.
     * Returns null when no candidate has a distance.
     */
    protected fun findNearestAddress(location: UserLocation): A? {
        var nearestAddress: A? = null
        var nearestDistance: Int = -1
        addresses.values.forEach {
            val distance = it.location?.let { itemLocation ->
                GeoUtils.distanceBetween(
                    location.lat,
                    location.lng,
                    itemLocation.lat,
                    itemLocation.lng
                )
            } ?: return@forEach
            if (nearestDistance == -1) {
                nearestAddress = it
                nearestDistance = distance
            }
            if (distance < nearestDistance) {
                nearestAddress = it
                nearestDistance = distance
            }
        }
        return nearestAddress
    }
}
