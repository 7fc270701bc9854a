/*
 * Submits an order's overall score and per-product ratings through OrderApi, then on success calls
 * refresh on the user repository's hasPhone.
 */
package app.order.usecase

import app.api.OrderApi
import app.api.UserApi
import app.model2.Order
import app.model2.RatingProduct
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class SubmitScoreUseCase(private val repository: OrderApi,
                         private val userRepository: UserApi,
                         executionScheduler: Scheduler,
                         postExecutionScheduler: Scheduler)
    : UseCase<Order, SubmitScoreUseCase.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseSingle(params: Params): Single<Order> {
        // doOnSuccess runs only after scoring succeeds and leaves the emitted Order unchanged.
        return repository.scoreOrder(params.orderId, params.ratingProducts, params.orderScore)
                .doOnSuccess { userRepository.hasPhone().refresh() }
    }

    /**
     * As a data class, Params compares and prints by value.
     */
    data class Params(
            val orderId: Int,
            val ratingProducts: List<RatingProduct>,
            val orderScore: Order.OrderScore
    )

}
