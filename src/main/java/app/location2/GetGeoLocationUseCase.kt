/*
 * Resolves an address within a city to coordinates through GeoApi.getCoordinates and turns the
 * returned pair into a UserLocation, working on executionScheduler and delivering on
 * postExecutionScheduler.
 */
package app.location2

import location.UserLocation
import app.api.GeoApi
import app.model2.Address
import io.reactivex.Scheduler
import io.reactivex.Single

class GetGeoLocationUseCase(
    private val geoRepository: GeoApi,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) {

    /**
     * Order matters: first becomes lat and second becomes lng, so a swapped pair would point
     * elsewhere.
     */
    private fun Pair<Double, Double>.mapToLocation(): UserLocation {
        return UserLocation(
            lat = first,
            lng = second
        )
    }

    fun execute(cityId: Int, geoAddress: Address): Single<UserLocation> {
        return geoRepository.getCoordinates(
            geoAddress = geoAddress,
            cityId = cityId
        ).map { it.mapToLocation() }
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
    }

}
