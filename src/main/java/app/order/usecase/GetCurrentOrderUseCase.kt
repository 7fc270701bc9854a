/*
 * Fetches the current order from OrderApi as a Single and needs no input.
 */
package app.order.usecase

import app.api.OrderApi
import app.model2.Order
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCurrentOrderUseCase(private val repository: OrderApi,
                                    executionScheduler: Scheduler,
                                    postExecutionScheduler: Scheduler)
    : UseCase<Order, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * params is ignored, and since Void has no instances, callers can only pass null.
     */
    override fun buildUseCaseObservable(params: Void?): Single<Order> =
            repository.getCurrentOrder()

}
