/*
 * Takes a list of integers, sends it to the cart API's applyCompensations call and emits the cart
 * it returns.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class SetKitchenCommentsUseCase(
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    private var repository: CartApi
) : UseCase<Cart, Any?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Any?): Single<Cart> {
        // The cast checks only that params is a List, not its element types. Null or a non-list
        // value throws.
        return updateKitchenComments(params as List<Int>)
    }

    fun updateKitchenComments(params:List<Int>): Single<Cart> {
        return repository.applyCompensations(params)
    }
}
