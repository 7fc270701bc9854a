/*
 * Takes a numeric value, passes it to the cart API's setIngredientChangeApproval call and emits
 * the cart it returns.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCartItemByIdUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, Any?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Any?): Single<Cart> {
        // params must be a Number, and toInt truncates a Long or Double. Null or any other type
        // fails the cast and throws.
        return getCartItem((params as Number).toInt())
    }

    fun getCartItem(params:Int): Single<Cart> {
        return repository.setIngredientChangeApproval(params)
    }
}
