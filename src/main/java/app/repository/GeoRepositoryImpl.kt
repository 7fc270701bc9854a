/*
 * Wraps the remote address API and the device location fetcher for geocoding, address search,
 * delivery pricing and time slots, converting responses with the address and route mappers. Each
 * method is a single stateless call whose result is mapped on success. Errors from the remote
 * source pass through unchanged, except in getGeoAddress, which turns an unsuccessful reply into
 * an AddressException.
 */
package app.repository

import android.text.TextUtils
import app.api.GeoApi
import app.api2.AddressApi
import app.errors.AddressException
import app.location.LocationFetcher
import app.mapper.AddressMapper
import app.mapper.RouteMapper
import app.model2.Address
import app.model2.CourierRoute
import app.model2.DeliveryInfo
import location.UserLocation
import io.reactivex.Single

class GeoRepositoryImpl(
    private val geoRemoteDataSource: AddressApi,
    private val locationService: LocationFetcher,
    private val mapper: AddressMapper,
    private val courierRouteMapper: RouteMapper
) : GeoApi {

    override fun getServerTime(time: Long?): Single<CourierRoute> =
        geoRemoteDataSource
            .getTimeSlot(time)
            .map(courierRouteMapper::mapRoute)

    override fun getGeoAddress(
        lat: Double,
        lon: Double,
        cityId: Int?,
        estimatePrice: Boolean?
    ): Single<Address> =
        geoRemoteDataSource
            .getPrice(
                lat,
                lon,
                cityId,
                estimatePrice
            )
            .map { address ->
                val addressNotNull =
                    if (address.city == null && address.street == null) {
                        null
                    } else
                        mapper.toDomainAddress(address, lat, lon)

                // success must be non-null. When it is false, the error and any partial address
                // travel in the exception, so callers can still show what was resolved.
                if (!address.success!!)
                    throw AddressException(address.error, addressNotNull)

                addressNotNull!!
            }

    override fun searchAddresses(
        cityId: Int,
        word: String,
        lat: Double?,
        lng: Double?
    ): Single<List<Address>> =
        geoRemoteDataSource
            .searchAddresses(cityId, word, lat, lng)
            .map(mapper::toDomainAddresses)

    override fun getCoordinates(
        cityId: Int,
        geoAddress: Address
    ): Single<Pair<Double, Double>> {
        // Builds "city, street, house" for the lookup, e.g. "A", "B", "1" gives "A, B, 1"; an
        // empty city adds no leading separator, giving "B, 1".
        val addressStringBuilder = StringBuilder()
        addressStringBuilder.apply {
            val city = if (TextUtils.isEmpty(geoAddress.city)) "" else geoAddress.city
            append(city)
            append(if (isEmpty()) "" else ", ")
            append(geoAddress.street)
            append(if (isEmpty()) "" else ", ")
            append(geoAddress.house)
        }
        // The raw city is still sent separately as sub.
        return geoRemoteDataSource
            .getCoordinatesByAddress(
                cityId = cityId,
                sub = geoAddress.city,
                address = addressStringBuilder.toString()
            )
    }

    override fun getLoyaltyInfo(): Single<UserLocation> =
        locationService
            .fetchLocation()
            .map(LocationToGeoPoint)


    override fun getPriceTime(
            latitude: Double,
            longitude: Double
    ): Single<DeliveryInfo> =
            geoRemoteDataSource
                .getPriceTime(
                        latitude,
                        longitude
                )
                .map(mapper::mapParking)

}
