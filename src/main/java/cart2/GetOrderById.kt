/*
 * Turns an Int into a Cart by calling CartApi.setCity with it; buildUseCaseSingle just delegates
 * to loadOrderById, which is public and gives the same Single when called directly.
 */
package cart2

import app.api.CartApi
import app.model2.Cart
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetOrderById(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int): Single<Cart> {
        return loadOrderById(params)
    }

    fun loadOrderById(params: Int) = repository.setCity(params)
}
