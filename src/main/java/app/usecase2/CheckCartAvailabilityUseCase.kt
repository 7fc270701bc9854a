/*
 * Loads the cart first, then uses it to request that department's product list, so the two calls
 * always run in that order.
 */
package app.usecase2

import app.api.CartApi
import app.api.CatalogApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class CheckCartAvailabilityUseCase(
    private val repository: CatalogApi,
    private val cartRepository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * The department id is sent as a string along with the cart type; true is emitted once the
     * list arrives, whatever it holds, and any error from either call fails the Single.
     */
    override fun buildUseCaseObservable(params: Void?): Single<Boolean> =
        cartRepository.getCart().flatMap { cart ->
            repository.getDepartmentProductsList(
                cart.type,
                cart.cartDepartmentId.toString()
            ).map { products ->
                true
            }
        }
}
