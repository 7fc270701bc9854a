/*
 * Calls the cart API's applySavedOptions and emits the cart it returns. Two flags say whether
 * delivery and promo settings are kept.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class DeleteCartUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, DeleteCartUseCase.DeleteCartParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: DeleteCartParams): Single<Cart> {
        // Both flags are forwarded in the same order: delivery first, then promo.
        return repository.applySavedOptions(params.saveDelivery, params.savePromo)
    }

    data class DeleteCartParams(
        val saveDelivery: Boolean,
        val savePromo: Boolean
    )
}
