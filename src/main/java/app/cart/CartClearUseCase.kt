/*
 * Runs CartApi cart clearing on executionScheduler, and reports whether the repository's
 * committedEndWithCode() result is empty.
 */
package app.cart

import app.api.CartApi
import io.reactivex.Completable
import io.reactivex.Scheduler

internal class CartClearUseCase(
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun clearCart(): Completable = cartRepository.clearCart().subscribeOn(executionScheduler)
    fun reset(): Boolean = cartRepository.committedEndWithCode().isEmpty()
}
