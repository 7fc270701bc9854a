/*
 * Looks up an address for a coordinate pair through GeoApi and returns it as a Single observed on
 * the post-execution scheduler. It keeps both schedulers itself rather than extending UseCase.
 */
package usecase

import app.api.GeoApi
import app.model2.Address
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class DeliveryEstimateUseCase(
    private val repo: GeoApi,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) {
    fun estimateDelivery(
        lat: Double,
        lng: Double,
        cityId: Int?,
        estimatePrice: Boolean?,
    ): Single<Address> {
        return repo.getGeoAddress(lat, lng, cityId, estimatePrice)
            .subscribeOn(executionScheduler)
            .delay(500, TimeUnit.MILLISECONDS, executionScheduler)
            .observeOn(postExecutionScheduler)
    }
}
