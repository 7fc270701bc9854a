/*
 * Declares address and delivery-zone calls as RxJava Singles. They cover saved-address management,
 * geocoding, city listing and price lookups by coordinates, and each call emits one result or an
 * error.
 */
package app.api2

import app.api.entity.CityEntity
import app.api.entity.CourierRouteEntity
import app.api.entity.DepartmentInfoEntity
import app.api.entity.GeoAddressEntity
import app.api.entity.PriceTimeEntity
import app.api.city.ExpectedCity
import io.reactivex.Single

interface AddressApi {

    fun getUserAddresses(cityId: Int?, limit: Int?) : Single<List<GeoAddressEntity>>

    fun getTimeSlot(time: Long?) : Single<CourierRouteEntity>
    fun getServiceZones( cityId: Int ): Single< List<DepartmentInfoEntity> >

    /**
     * Update and delete report their outcome as a Boolean, so a false result is separate from an
     * error signal.
     */
    fun updateUserAddress(geoAddress: GeoAddressEntity): Single<Boolean>
    fun deleteUserAddress(addressId: Int): Single<Boolean>
    fun getCoordinatesByAddress(cityId: Int, sub: String?, address: String): Single<Pair<Double, Double>>
    /**
     * Emits both lists together as a Pair, with the CityEntity list first and the ExpectedCity
     * list second.
     */
    fun cities() : Single< Pair< List<CityEntity>, List< ExpectedCity > > >
    fun searchAddresses(cityId: Int, word: String, lat: Double?, lng: Double? ) : Single<List<GeoAddressEntity>>
    fun getPrice(lat: Double, lng: Double, cityId: Int?, estimatePrice: Boolean?) : Single<GeoAddressEntity>
    fun getPriceTime(latitude: Double, longitude: Double): Single<PriceTimeEntity>



}
