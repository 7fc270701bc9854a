/*
 * Tracks the chosen delivery address against the user's saved addresses. updateAddress turns any
 * incoming address into a delivery address. For unknown addresses it asks findMatchingAddress,
 * which checks normalized titles first and then proximity, so a matching saved address can be
 * reused.
 */
package address.selection

import address.model.AddressModel
import address.model.AddressModel.DeliveryAddressModel.UnknownAddressModel
import address.model.AddressModel.DeliveryAddressModel.UserAddressModel
import address.model.AddressModel.DepartmentAddressModel
import location.GeoUtils
import location.UserLocation

class UserAddressSelector(
    userAddresses: Map<Int, UserAddressModel>,
    firstAddress: AddressModel
) : AddressSelector<UserAddressModel>(userAddresses, firstAddress) {

    companion object {
        /**
         * Distance threshold for findNearbyAddress, in the units GeoUtils.distanceBetween returns.
         * A match needs a strictly smaller distance.
         */
        private const val DISTANCE_RESOLUTION: Int = 10
    }

    override fun updateAddress(newAddress: AddressModel) {
        // A picked department becomes an unknown address at the department's location. A matched
        // unknown address yields the saved one with the new location and delivery info, but only
        // when isValid holds. Otherwise the unknown address is kept as given.
        val address: AddressModel =
            when (newAddress) {
                is DepartmentAddressModel -> UnknownAddressModel(location = newAddress.location)
                is UnknownAddressModel -> {
                    findMatchingAddress(newAddress)?.let {
                        if (newAddress.isValid) {
                            it.copy(location = newAddress.location, deliveryInfo = newAddress.deliveryInfo)
                        } else newAddress
                    } ?: newAddress
                }
                is UserAddressModel -> newAddress
            }

        currentAddress = address
    }

    private fun findMatchingAddress(addressToCheck: AddressModel): UserAddressModel? {
        return when (addressToCheck) {
            is DepartmentAddressModel -> null
            is UnknownAddressModel -> findByCityName(addressToCheck)
                ?: addressToCheck.location?.let { findNearbyAddress(it) }
            is UserAddressModel -> addressMap[addressToCheck.id]
        }
    }

    private fun findByCityName(addressToCheck: UnknownAddressModel): UserAddressModel? {
        // Titles are compared after validText, so "Main St. 5" and "main st 5" both become
        // "mainst5" and match. The first hit in map order wins.
        return addressMap.values.find { // равенство по названию адреса
            val addressTitle = it.addressTitle.validText()
            val titleToCheck = addressToCheck.addressTitle.validText()
            addressTitle == titleToCheck
        }
    }

    private fun String.validText(): String {
        return filter { c -> c.isLetterOrDigit() }.lowercase()
    }

    private fun findNearbyAddress(locationToCheck: UserLocation): UserAddressModel? {
        // Returns the first saved address closer than DISTANCE_RESOLUTION, not the nearest one.
        // Addresses without a location get -1 and never match.
        return addressMap.values.firstOrNull { it ->
            val distance = it.location?.let { itemLocation ->
                GeoUtils.distanceBetween(itemLocation.lat, itemLocation.lng, locationToCheck.lat, locationToCheck.lng)
            } ?: -1
            distance != -1 && distance < DISTANCE_RESOLUTION
        }
    }

}
