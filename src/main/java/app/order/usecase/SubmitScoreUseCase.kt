/*
 * Submits an order's overall score and per-product ratings through OrderApi, then on success calls
 * a reload of the current user from the user repository.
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
    : UseCase<Order, SubmitScoreUseCase.SubmitScoreParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: SubmitScoreParams): Single<Order> {
        // doOnSuccess runs only after scoring succeeds and leaves the emitted Order unchanged.
        return repository.scoreOrder(params.orderId, params.ratings, params.orderScore)
                .doOnSuccess { userRepository.getCurrentUser().ignoreElement().onErrorComplete().subscribe() }
    }

    /**
     * As a data class, SubmitScoreParams compares and prints by value.
     */
    data class SubmitScoreParams(
            val orderId: Int,
            val ratings: List<RatingProduct>,
            val orderScore: Order.OrderScore
    )

}
