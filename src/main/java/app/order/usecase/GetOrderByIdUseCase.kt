/*
 * Loads one order by id from OrderApi, with two flags choosing whether components and additional
 * products are requested.
 */
package app.order.usecase

import app.api.OrderApi
import app.model2.Order
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetOrderByIdUseCase(private val repository: OrderApi,
                                  executionScheduler: Scheduler,
                                  postExecutionScheduler: Scheduler)
    : UseCase<Order, GetOrderByIdUseCase.GetOrderParams>(executionScheduler, postExecutionScheduler) {

    /**
     * The arguments are passed in the same order as the Params fields.
     */
    override fun buildUseCaseObservable(params: GetOrderParams): Single<Order> =
            repository.getOrder(params.orderId, params.showComponents, params.showAdditionalProducts)

    /**
     * Immutable request bundle built by the caller for each call.
     */
    class GetOrderParams(
            val orderId: Int,
            val showComponents: Boolean,
            val showAdditionalProducts: Boolean)

}
