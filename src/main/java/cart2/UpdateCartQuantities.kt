/*
 * Passes a map of Int to Int straight to CartApi.applyAdditionalItems and returns the updated Cart
 * as a UseCase; the map is neither checked nor changed here.
 */
package cart2

import app.api.CartApi
import app.model2.Cart
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class UpdateCartQuantities(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, Map<Int, Int>>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Map<Int, Int>): Single<Cart> {
        return repository.applyAdditionalItems(params)
    }
}
