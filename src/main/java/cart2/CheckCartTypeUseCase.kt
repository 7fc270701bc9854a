/*
 * Sends a chosen payment type to the cart API and emits the Boolean result the API returns.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.checkout.CachePaymentType
import io.reactivex.Scheduler
import io.reactivex.Single

class CheckCartTypeUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Boolean, CheckCartTypeUseCase.CheckCartTypeParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: CheckCartTypeParams): Single<Boolean> {
        // The Boolean is passed through as is, and this class gives it no meaning of its own.
        return repository.setPaymentType(params.type)
    }

    class CheckCartTypeParams(
        val type: CachePaymentType
    )
}
