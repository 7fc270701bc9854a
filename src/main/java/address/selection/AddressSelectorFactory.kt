/*
 * Builds the two address selectors from a city and its data. createDeliverySelector gathers the
 * user's saved addresses in that city, and createSelfSelector gathers the city's self departments.
 * Each companion function creates a plain factory instance, builds the map, then picks the
 * selector's first address. For delivery that is the snapshot, or an unknown address at the city's
 * coordinates. For self it is the cart's department, else the nearest one, else the map's first
 * entry, so the department choice must run after the map is built.
 */
package address.selection

import address.model.AddressModel
import address.model.AddressModel.DeliveryAddressModel.UnknownAddressModel
import address.model.AddressModel.DeliveryAddressModel.UserAddressModel
import address.model.AddressModel.DepartmentAddressModel
import address.model.toDepartmentAddress
import address.model.toUserAddress
import app.model2.Address
import app.model2.City
import app.model2.Department
import location.GeoUtils
import location.UserLocation

class AddressSelectorFactory {

    companion object {

        fun createDeliverySelector(
            currentCity: City,
            userAddresses: List<Address>,
            addressSnapShot: AddressModel?
        ): UserAddressSelector {
            val factory = AddressSelectorFactory()
            val userAddressMap = factory.buildUserAddressMap(
                userAddresses, currentCity.id
            )
            val firstAddress = factory.getOrCreateAddress(
                addressSnapShot, currentCity
            )
            return UserAddressSelector(
                userAddresses = userAddressMap,
                firstAddress = firstAddress
            )
        }

        fun createSelfSelector(
            currentCity: City,
            addressSnapShot: AddressModel?,
            cartSelectedDepartmentID: Int?
        ): DepartmentSelector {
            val factory = AddressSelectorFactory()
            val departmentAddressMap = factory.buildDepartmentMap(
                currentCity.departments, currentCity.name
            )

            val firstDepartmentAddress = factory.selectDepartment(
                departmentAddressMap,
                cartSelectedDepartmentID,
                addressSnapShot,
                currentCity
            )

            return DepartmentSelector(
                departments = departmentAddressMap,
                firstAddress = firstDepartmentAddress
            )
        }
    }

    /**
     * Keeps only departments whose isSelf is true, keyed by department ID. buildMap keeps
     * insertion order, and a repeated ID replaces the earlier value.
     */
    fun buildDepartmentMap(
        departments: List<Department>,
        currentCityName: String
    ): Map<Int, DepartmentAddressModel> {
        return buildMap<Int, DepartmentAddressModel> {
            departments.forEach { department ->
                if (department.isSelf) {
                    put(department.id, department.toDepartmentAddress(currentCityName))
                }
            }
        }
    }

    fun selectDepartment(
        departments: Map<Int, DepartmentAddressModel>,
        cartSelectedDepartmentID: Int?,
        addressSnapShot: AddressModel?,
        currentCity: City
    ): DepartmentAddressModel {
        // A null or unknown cart ID finds nothing in the map and falls through to the distance
        // search.
        val cartDepartment = departments[cartSelectedDepartmentID]
        return when {
            cartDepartment != null -> cartDepartment
            else -> {
                // Without a snapshot location, the city's own coordinates serve as the reference
                // point.
                val location = addressSnapShot?.location
                    ?: UserLocation(currentCity.lat, currentCity.lng)
                // Falls back to the first department in map order when no distance can be
                // computed. With an empty map first() throws NoSuchElementException, so at least
                // one self department is required here.
                findNearestDepartment(departments, location)
                    ?: departments.values.first()
            }
        }
    }

    fun buildUserAddressMap(
        addresses: List<Address>,
        currentCityID: Int
    ): Map<Int, UserAddressModel> {
        return buildMap<Int, UserAddressModel> {
            // Addresses without an ID get keys -1, -2 and so on in list order, because the
            // post-decrement hands out the current value first, so those addresses never overwrite
            // each other.
            var missingIdKey = -1
            addresses.forEach { address ->
                if (address.cityId == currentCityID) {
                    // Only addresses in the given city are kept, and a repeated ID overwrites the
                    // earlier address.
                    put(address.id ?: missingIdKey--, address.toUserAddress())
                }
            }
        }
    }

    fun getOrCreateAddress(
        addressSnapShot: AddressModel?,
        currentCity: City
    ): AddressModel {
        return if (addressSnapShot != null) {
            addressSnapShot
        } else {
            UnknownAddressModel(
                location = UserLocation(
                    lat = currentCity.lat,
                    lng = currentCity.lng
                )
            )
        }
    }

    /**
     * Works like AddressSelector.findNearestAddress, but reads the department location without a
     * null check. Entries with a null distance are skipped, ties keep the earlier entry, and the
     * result is null only if no distance was computed.
     */
    private fun findNearestDepartment(
        departments: Map<Int, DepartmentAddressModel>,
        location: UserLocation
    ): DepartmentAddressModel? {
        var nearestDepartment: DepartmentAddressModel? = null
        var nearestDistance: Int = -1
        departments.values.forEach {
            val distance = GeoUtils.distanceBetween(
                location.lat,
                location.lng,
                it.location.lat,
                it.location.lng
            ) ?: return@forEach
            if (nearestDistance == -1) {
                nearestDepartment = it
                nearestDistance = distance
            }
            if (distance < nearestDistance) {
                nearestDepartment = it
                nearestDistance = distance
            }
        }
        return nearestDepartment
    }
}
