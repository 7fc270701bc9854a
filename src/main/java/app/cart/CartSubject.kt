/*
 * Streams the cart, first emitting the result of updateCart(true) and then every
 * getCartObservable() emission, all subscribed on executionScheduler.
 */
package app.cart

import app.api.CartApi
import app.model2.Cart
import io.reactivex.Observable
import io.reactivex.Scheduler

internal class CartSubject(
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun observeCartOnStart(): Observable<Cart> {
        return cartRepository.cartObservable
            .startWith(cartRepository.updateCart(true).toObservable())
            .subscribeOn(executionScheduler)
    }
}
