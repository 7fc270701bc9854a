/*
 * Asks the cart API to update the cart and emits the cart it returns.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class RefreshCartUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, RefreshCartUseCase.RefreshCartParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: RefreshCartParams): Single<Cart> {
            // needUpdate is nullable and is passed on as is, so a null reaches the API instead of
            // being turned into true or false.
            return repository.updateCart(params.needUpdate)
    }

    class RefreshCartParams(
        val needUpdate: Boolean?
    )
}
