/*
 * Collects city, address and geocoding endpoints as Retrofit Singles. They cover looking up an
 * address from coordinates and back, suggestions, delivery price and time for a point, courier
 * routes, and saving or deleting user addresses. Nullable query arguments are left out of the URL
 * when null.
 */
package ru.obterel.android.network.service

import api.body.AddAddressBody
import api.body.AddAddressGeoBody
import api.body.DeleteAddressBody
import api.body.GetAddressBody
import api.response.CourierRouteResponse
import api.response.GetCitiesResponse
import api.response.GetCoordinatesResponse
import api.response.GetDepartmentsResponse
import api.response.GetSuggestionsResponse
import api.response.MessageResponse
import api.response.PriceTimeResponse
import api.response.UserAddressesResponse
import app.api.entity.GeoAddressEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GeoService {

    /**
     * displayWorkTime=true is fixed in the relative URL, so every call requests cities with it.
     */
    @GET("cities/list?displayWorkTime=true")
    fun cities(): Single<GetCitiesResponse>

    @POST("geo/address")
    fun getAddressByCoordinates(@Body body: GetAddressBody): Single<GeoAddressEntity>

    @POST("geo/coordinates")
    fun getCoordinates(@Body body: AddAddressBody): Single<GetCoordinatesResponse>

    /**
     * Both filters are optional; getCourierRoute(null, null) sends the bare path.
     */
    @GET("geo/courierRoute")
    fun getCourierRoute(
        @Query("from_time") time: Long?,
        @Query("courier_id") courierId: String?
    ): Single<CourierRouteResponse>

    @GET("cities/departments")
    fun getDepartments(@Query("city_id") cityId: Int?): Single<GetDepartmentsResponse>

    /**
     * Coordinates go as query parameters, e.g. 10.5 and 20.25 give
     * geo/priceTime?lat=10.5&lon=20.25.
     */
    @GET("geo/priceTime")
    fun getPriceTime(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Single<PriceTimeResponse>

    @POST("geo/suggest")
    fun getSuggestions(@Body body: AddAddressGeoBody): Single<GetSuggestionsResponse>

    @GET("address")
    fun getUserAddresses(
        @Query("city_id") cityId: Int?,
        @Query("limit") limit: Int?
    ): Single<UserAddressesResponse>

    @POST("address/delete")
    fun removeAddressById(@Body body: DeleteAddressBody): Single<MessageResponse>

    @POST("address/edit")
    fun updateUserAddress(@Body body: GeoAddressEntity): Single<MessageResponse>
}
