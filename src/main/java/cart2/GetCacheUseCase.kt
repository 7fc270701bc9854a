/*
 * Emits the payment type held by the cart API and needs no parameters.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.checkout.CachePaymentType
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCacheUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<CachePaymentType, Unit>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Unit): Single<CachePaymentType> {
        // The property is read each time a Single is built, so every execution gets whatever
        // Single the API supplies at that moment.
        return repository.paymentType
    }
}
