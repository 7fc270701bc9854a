/*
 * Resets the cart through CartApi, subscribing on the given execution scheduler.
 */
package app.cart

import app.api.CartApi
import io.reactivex.Completable
import io.reactivex.Scheduler

internal class CartResetUseCase(
    private val repository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun resetCart(): Completable = repository.resetCart().subscribeOn(executionScheduler)
}
