/*
 * Applies a given number of bonuses to the cart through the cart API and emits the updated cart.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class ApplyBonusesUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, ApplyBonusesUseCase.ApplyBonusesParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: ApplyBonusesParams): Single<Cart> {
        // The second argument is fixed to false here. SetPaidModeUseCase calls the same method
        // with other argument pairs.
        return repository.applyBonuses(params.bonuses, false)
    }

    class ApplyBonusesParams(
        val bonuses: Int,
    )
}
