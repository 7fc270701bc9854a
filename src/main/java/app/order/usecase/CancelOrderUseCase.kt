/*
 * Cancels an order through OrderApi and emits the Boolean result of the repository's Single.
 */
package app.order.usecase

import app.api.OrderApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class CancelOrderUseCase(
        private val repository: OrderApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : UseCase<Boolean, CancelOrderUseCase.Params>(executionScheduler, postExecutionScheduler) {

    /**
     * All three params go straight to the API, including a nullable reason and the cancelConfirm
     * flag.
     */
    override fun buildUseCaseObservable(params: Params): Single<Boolean> =
            repository.cancelOrder(params.orderId, params.reason, params.cancelConfirm)

    class Params(val orderId: Int, val reason: String?, val cancelConfirm: Boolean)

}
