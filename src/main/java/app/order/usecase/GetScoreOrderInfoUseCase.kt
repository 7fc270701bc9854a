/*
 * Requests ScoreOrderInfo2 from OrderApi as a Single and takes no input.
 */
package app.order.usecase

import app.api.OrderApi
import app.model2.ScoreOrderInfo2
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetScoreOrderInfoUseCase(private val repository: OrderApi,
                               executionScheduler: Scheduler,
                               postExecutionScheduler: Scheduler)
    : UseCase<ScoreOrderInfo2, Unit?>(executionScheduler, postExecutionScheduler) {

    /**
     * params is never read, so callers may pass Unit or null.
     */
    override fun buildUseCaseObservable(params: Unit?): Single<ScoreOrderInfo2> =
           repository.getScoreOrderInfo()

}
