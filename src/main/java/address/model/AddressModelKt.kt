/*
 * Converts departments and raw addresses into the matching `AddressModel` variants. Each
 * conversion fills in default values for missing city ids, and drops coordinates that are NaN.
 */
package address.model

import location.UserLocation
import address.model.AddressModel.DeliveryAddressModel.UnknownAddressModel
import address.model.AddressModel.DeliveryAddressModel.UserAddressModel
import address.model.AddressModel.DepartmentAddressModel
import app.model2.Address
import app.model2.Department

/**
 * Same as the ranged version with `rangeFromUser` set to null.
 */
fun Department.toDepartmentAddress(cityName: String): DepartmentAddressModel =
        this.toDepartmentAddressWithRange(cityName, null)

/**
 * `location` and `address` are built from the same `lat`/`lng`, and the `Address` carries only the
 * coordinates and city id.
 */
fun Department.toDepartmentAddressWithRange(cityName: String, rangeFromUser: Int?): DepartmentAddressModel =
        DepartmentAddressModel(
                cityId = cityId,
                location = UserLocation(lat, lng),
                address = Address(
                        lat = lat,
                        lng = lng,
                        cityId = cityId
                ),
                addressTitle = addressString,
                addressSubtitle = cityName,
                workTime = workTimeRaw,
                departmentId = id,
                rangeFromUser = rangeFromUser
        )

/**
 * A missing city id falls back to 1. If either coordinate is NaN, for example lat NaN and lng
 * 30.5, `location` becomes null and the result is invalid.
 */
fun Address.toUnknownAddress(): UnknownAddressModel =
        UnknownAddressModel(
                cityId = this.cityId ?: 1,
                location = if (lat.isNaN() || lng.isNaN()) null else UserLocation(lat, lng),
                addressTitle = shortAddress,
                addressSubtitle = city ?: "",
                deliveryInfo = this.priceTime,
                address = this
        )

/**
 * City id fallback order: the address's own id, then `cityID`, then -1. For example, (null, 7)
 * gives 7 and (null, null) gives -1.
 */
fun Address.toUnknownAddressWithCityId(cityID: Int?): UnknownAddressModel =
        UnknownAddressModel(
                cityId = this.cityId ?: cityID ?: -1,
                location = if (lat.isNaN() || lng.isNaN()) null else UserLocation(lat, lng),
                addressTitle = shortAddress,
                addressSubtitle = city ?: "",
                deliveryInfo = this.priceTime,
                address = this
        )

/**
 * Unlike the unknown variants, the subtitle is `detailsLine`. A null `id` becomes -1, so models
 * built here never carry a null id.
 */
fun Address.toUserAddress(): UserAddressModel =
        UserAddressModel(
                cityId = this.cityId ?: 1,
                location = if (lat.isNaN() || lng.isNaN()) null else UserLocation(lat, lng),
                addressTitle = shortAddress,
                addressSubtitle = detailsLine,
                id = this.id ?: -1,
                deliveryInfo = this.priceTime,
                address = this
        )
