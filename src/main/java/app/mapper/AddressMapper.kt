/*
 * Converts addresses in both directions between the domain Address and the GeoAddressEntity used
 * by the API. The domain marks unknown coordinates with NaN and a private house with a boolean.
 * The entity uses null or zero coordinates and a marker in the flat field. Price data on a
 * received address becomes DeliveryInfo.
 */
package app.mapper

import app.api.entity.DeliveryParamsEntity
import app.api.entity.GeoAddressEntity
import app.api.entity.PriceTimeEntity
import app.model2.Address
import app.model2.DeliveryInfo
import app.model2.DeliveryParams

class AddressMapper {

    companion object {}

    /**
     * Copies the address extras field by field into the entity details without changing any value.
     */
    fun toEntityLocation(domain: Address.AddressExtras): GeoAddressEntity.GeoAddressDetails {
        return GeoAddressEntity.GeoAddressDetails(
            flat = domain.flat,
            entrance = domain.entrance,
            floor = domain.floor,
            intercom = domain.intercom,
            comment = domain.comment
        )
    }

    /**
     * A null address gives null, and street must be non-null or the !! throws; NaN coordinates are
     * sent as null.
     */
    fun toEntity(address: Address?): GeoAddressEntity? {
        return address?.let {
            // A private house is sent with the "ч/д" marker instead of a flat number
            val usedFlat = if (it.privateHouse) "ч/д" else it.flat

            return@let GeoAddressEntity(
                id = it.id,
                cityId = it.cityId,
                city = it.city,
                street = it.street!!,
                house = it.house,
                entrance = it.entrance,
                floor = it.floor,
                flat = usedFlat,
                intercom = it.intercom,
                comment = it.comment,
                lat = it.lat
                    .takeUnless { lat -> lat.isNaN() },
                lng = it.lng
                    .takeUnless { lon -> lon.isNaN() }
            )
        }
    }

    fun toDomainAddress(
        entity: GeoAddressEntity,
        lat: Double? = null,
        lng: Double? = null,
    ): Address {
        // Round-trip example: a domain address with isPrivateHouse true and flat "12" is sent with
        // the marker, so mapping it back gives isPrivateHouse true and flat null.
        val isPrivateHouse = entity.flat == "ч/д"
        val usedFlat = entity.flat
            .takeUnless { it == "ч/д" }

        // Missing or zero coordinates are treated as unknown
        val usedLat = entity.lat
            ?.takeUnless { it == 0.0 }
            ?: Double.NaN
        val usedLon = entity.lng
            ?.takeUnless { it == 0.0 }
            ?: Double.NaN

        // When lat or lng arguments are passed, they replace the entity's coordinates even if
        // those are known.
        return Address(
            id = entity.id,
            cityId = entity.cityId,
            city = entity.city,
            street = entity.street!!,
            house = entity.house,
            lat = lat ?: usedLat,
            lng = lng ?: usedLon,
            entrance = entity.entrance,
            flat = usedFlat,
            privateHouse = isPrivateHouse,
            floor = entity.floor,
            intercom = entity.intercom,
            comment = entity.comment,
            priceTime = mapParking(entity.priceTime)
        )
    }

    /**
     * Null input gives an empty list, and coordinates come only from each entity.
     */
    fun toDomainAddresses(list: List<GeoAddressEntity>?): List<Address> =
        list?.map { entity -> toDomainAddress(entity) } ?: mutableListOf()

    private fun DeliveryParamsEntity.mapSubway(): DeliveryParams {
        return DeliveryParams(
            sumOrderFrom = sumOrderFrom,
            sumOrderTo = sumOrderTo,
            deliveryPrice = deliveryPrice,
        )
    }

    /**
     * A null price entity gives null info, and a null deliveryParams list also stays null rather
     * than empty.
     */
    fun mapParking(entity: PriceTimeEntity?): DeliveryInfo? {
        return if (entity == null) {
            null
        } else {
            DeliveryInfo(
                price = entity.price,
                minutes = entity.minutes,
                minimumAmount = entity.minimumAmount,
                deliveryParams = entity.deliveryParams
                    ?.map { item -> item.mapSubway() },
            )
        }
    }
}
