/*
 * Checks whether delivery is available at the coordinates taken from GeoApi's loyalty info.
 */
package app.order.usecase

import app.api.GeoApi
import app.api.OrderApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class NearbyOrderCheckUseCase(
        private val geoRepository: GeoApi,
        private val ordersRepository: OrderApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler)
    : UseCase<Boolean, Unit>(executionScheduler, postExecutionScheduler) {

    /**
     * Runs in sequence: the loyalty lookup must succeed before the availability call, and an error
     * in either step fails the Single.
     */
    override fun buildUseCaseObservable(params: Unit): Single<Boolean> =
            geoRepository.getLoyaltyInfo()
                    .flatMap { ordersRepository.isDeliveryAvailable(it.lat, it.lng) }

}
