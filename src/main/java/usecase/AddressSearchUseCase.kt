/*
 * Searches addresses by city, text and optional coordinates as a UseCase, passing both schedulers
 * only to the base class.
 */
package usecase

import app.api.GeoApi
import app.model2.Address
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class AddressSearchUseCase(
        private val repository: GeoApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : UseCase<List<Address>, AddressSearchUseCase.AddressSearchParams>(executionScheduler, postExecutionScheduler) {

    class AddressSearchParams(
        val cityId: Int,
        val word: String,
        val lat: Double?,
        val lng: Double?
    )

    /**
     * The GeoApi request is built inside flatMap, so it is issued only after the upstream Single
     * emits, and every subscription issues a fresh one; the emitted true is ignored.
     */
    override fun buildUseCaseObservable(params: AddressSearchParams): Single<List<Address>> {
        // Short pause before the search request is made
        return Single.just(true)
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap { repository.searchAddresses(params.cityId, params.word, params.lat, params.lng) }
    }
}
