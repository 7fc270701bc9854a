/*
 * Runs one CartApi.getOrderInfo request as a UseCase that yields SuccessRepeatOrder;
 * Params carries the four arguments, which are passed through unchanged, and
 * both schedulers go straight to the UseCase base.
 */
package cart2

import app.api.CartApi
import app.model2.SuccessRepeatOrder
import app.model2.ValidationAction
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class RepeatOrderUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<SuccessRepeatOrder, RepeatOrderUseCase.Params>(
    executionScheduler,
    postExecutionScheduler
) {

    /**
     * Only owner has a default (null); every other field must be supplied by the caller.
     */
    class Params(
        val isReplaceCart: Boolean,
        val orderId: String?,
        val owner: String? = null,
        val action: ValidationAction,
    )

    override fun buildUseCaseObservable(params: Params): Single<SuccessRepeatOrder> =
        repository.getOrderInfo(
            params.isReplaceCart, params.orderId, params.owner, params.action
        )
}
