/*
 * Streams the cart: getCart() emits first, then every getCartObservable() emission follows, all
 * subscribed on executionScheduler. CartSubject does the same but starts from updateCart(true).
 */
package app.cart

import app.api.CartApi
import app.model2.Cart
import io.reactivex.Observable
import io.reactivex.Scheduler

internal class ObserveCartUseCase(
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun observeCart(): Observable<Cart> {
        return cartRepository.cartObservable
            .startWith(cartRepository.getCart().toObservable())
            .subscribeOn(executionScheduler)
    }
}
