/*
 * Takes an Int and returns the Single<Cart> from CartApi.addCartItem. buildUseCaseObservable
 * delegates to the public loadCardDetails, which calls the repository directly, outside the
 * UseCase base.
 */
package app.usecase3

import app.api.CartApi
import app.model2.Cart
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCardDetailsUseCase(private val repository: CartApi,executionScheduler: Scheduler,
                            postExecutionScheduler: Scheduler) : UseCase<Cart, Int>(executionScheduler,
        postExecutionScheduler) {
    override fun buildUseCaseObservable(params: Int): Single<Cart> = loadCardDetails(params)
    fun loadCardDetails(params: Int) : Single<Cart> = repository.addCartItem(params)
}
