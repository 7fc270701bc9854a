/*
 * Declares geographic lookups as RxJava Singles. It covers address search within a city, address
 * lookup from a coordinate, coordinates for an address, price and time for a point, and a courier
 * route looked up by time.
 */
package app.api

import location.UserLocation
import app.model2.Address
import app.model2.CourierRoute
import app.model2.DeliveryInfo
import io.reactivex.Single

interface GeoApi {
    fun getLoyaltyInfo(): Single<UserLocation>

    /**
     * lat and lng are nullable, so the search can run on cityId and word alone.
     */
    fun searchAddresses(
        cityId: Int,
        word: String,
        lat: Double?,
        lng: Double?
    ): Single<List<Address>>

    fun getGeoAddress(
        latitude: Double,
        longitude: Double,
        cityId: Int?,
        estimatePrice: Boolean?
    ): Single<Address>

    fun getCoordinates(
        cityId: Int,
        geoAddress: Address
    ): Single<Pair<Double, Double>>

    fun getPriceTime(
        latitude: Double,
        longitude: Double
    ): Single<DeliveryInfo>

    /**
     * time is a nullable Long.
     */
    fun getServerTime(time: Long?): Single<CourierRoute>
}
