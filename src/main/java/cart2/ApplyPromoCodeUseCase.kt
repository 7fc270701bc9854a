/*
 * Sends a promo code string to the cart API and emits the cart it returns.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class ApplyPromoCodeUseCase (
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, String>(executionScheduler, postExecutionScheduler) {

    /**
     * The raw code is passed unchanged, with no trimming or empty check here.
     */
    override fun buildUseCaseObservable(params: String): Single<Cart> {
        return repository.applyPromoCode(params)
    }

}
