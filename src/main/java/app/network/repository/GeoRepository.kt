/*
 * Implements the address API on top of the geo service. Each call packs its arguments into a body
 * object or passes them as parameters, then shapes the reply with a mapper. Mappers that return a
 * Single are chained with flatMap, so an unsuccessful reply becomes an error signal, and plain
 * mappers run through map. Department lists get a success check before mapping, while the price
 * lookup returns the service's Single unchanged. No state is kept besides the service.
 */
package app.network.repository

import api.body.AddAddressBody
import api.body.AddAddressGeoBody
import api.body.DeleteAddressBody
import api.body.GetAddressBody
import app.api.entity.CourierRouteEntity
import app.api.entity.DepartmentInfoEntity
import app.api.entity.GeoAddressEntity
import app.api.entity.PriceTimeEntity
import app.api2.AddressApi
import app.network.ApiErrorFactory
import io.reactivex.Single
import api.response.ApiResponse
import ru.obterel.android.network.service.GeoService

class GeoRepository(private val methods: GeoService) : AddressApi {

    /**
     * Always sends null as the second route argument; the time itself may also be null.
     */
    override fun getTimeSlot(time: Long?): Single<CourierRouteEntity> =
        methods.getCourierRoute(time, null)
            .flatMap(CourierRouteMapper)

    override fun getPrice(
        lat: Double,
        lng: Double,
        cityId: Int?,
        estimatePrice: Boolean?
    ) =
        methods.getAddressByCoordinates(GetAddressBody(lat, lng, cityId, estimatePrice))

    /**
     * doOnSuccess runs the check first, so a failed response throws and reaches subscribers as an
     * error before DepartmentsMapper sees it.
     */
    override fun getServiceZones(cityId: Int): Single<List<DepartmentInfoEntity>> =
        methods.getDepartments(cityId)
            .doOnSuccess(::checkBaseResponse)
            .map(DepartmentsMapper)

    override fun cities() =
        methods.cities()
            .map(CitiesMapper)

    override fun getCoordinatesByAddress(
        cityId: Int,
        sub: String?,
        address: String
    ) =
        methods.getCoordinates(AddAddressBody(cityId, address))
            .flatMap(CoordinatesMapper)

    override fun searchAddresses(cityId: Int, word: String, lat: Double?, lng: Double?) =
        methods.getSuggestions(AddAddressGeoBody(cityId, word, lat, lng))
            .map(SuggestionsMapper)

    override fun deleteUserAddress(addressId: Int) =
        methods.removeAddressById(DeleteAddressBody(addressId))
            .flatMap(RemoveAddressMapper)

    override fun getPriceTime(latitude: Double, longitude: Double): Single<PriceTimeEntity> =
        methods.getPriceTime(latitude, longitude)
            .map(PriceTimeMapper)

    override fun getUserAddresses(cityId: Int?, limit: Int?): Single<List<GeoAddressEntity>> =
        methods.getUserAddresses(cityId, limit)
            .map(UserAddressesMapper)

    override fun updateUserAddress(geoAddress: GeoAddressEntity): Single<Boolean> =
        methods.updateUserAddress(geoAddress)
            .flatMap(UpdateAddressMapper)

    /**
     * Throws an API error carrying the response's error message when the success flag is false,
     * and returns normally otherwise.
     */
    private fun checkBaseResponse(response: ApiResponse) {
        if (!response.isSuccess) throw ApiErrorFactory.create(Throwable(response.errorMessage))
    }
}
