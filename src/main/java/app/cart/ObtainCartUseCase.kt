/*
 * Fetches the cart via updateCart(true), subscribed on executionScheduler; the Single does nothing
 * until it is subscribed.
 */
package app.cart

import app.api.CartApi
import app.model2.Cart
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class ObtainCartUseCase(
    private val repository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun fetchCart(): Single<Cart> = repository.updateCart(true).subscribeOn(executionScheduler)

    /** Fetches the cart anew; completes once the cart is in. */
    fun obtain(): Completable = fetchCart().ignoreElement()
}
