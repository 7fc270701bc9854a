package stoplist

import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Checks the cart against the restaurant's stop list: the cart is fetched anew (GET cart), and the
 * server reports the products that can no longer be ordered through the cart's error stream, which
 * the activity shows. A check is only worth making while the cart holds products.
 */
class CheckStopListUseCase(
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {

    /** True when the latest known cart has products in it. */
    fun isStopListCheckNeeded(): Boolean =
        (cartRepository.cartItems as? BehaviorSubject)?.value?.isNotEmpty() == true

    fun checkStopList(): Single<Cart> =
        cartRepository.updateCart(true)
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
}
