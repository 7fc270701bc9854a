/*
 * Returns CartApi.getCart() subscribed on executionScheduler, unlike ObtainCartUseCase, which
 * calls updateCart(true).
 */
package app.cart

import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class GetLastObtainedCartUseCase(
    private val repository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun getCart(): Single<Cart> = repository.getCart().subscribeOn(executionScheduler)

    fun execute(): Single<Cart> = getCart()

    fun get(): Single<Cart> = getCart()
}
