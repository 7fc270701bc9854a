/*
 * Switches the cart between paid and unpaid mode. It calls the cart API's applyBonuses with one of
 * two fixed argument pairs.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class SetPaidModeUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, SetPaidModeUseCase.SetPaidModeParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: SetPaidModeParams): Single<Cart> {
        // When isPaid is true, it sends null bonuses and true. Otherwise it sends 0 bonuses and a
        // null flag, whereas ApplyBonusesUseCase sends false.
        return if (params.isPaid)
            repository.applyBonuses(null, true)
        else
            repository.applyBonuses(0, null)
    }

    class SetPaidModeParams(
        val isPaid: Boolean
    )
}
