/*
 * Fetches the current cart from the cart API; the use case takes no real parameters.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCartUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<Cart> {
        // params is never read, so callers can pass null.
        return repository.getCart()
    }
}
