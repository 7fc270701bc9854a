/*
 * Runs CartApi cart clearing on executionScheduler, and reports whether the repository's
 * committedEndWithCode() result is empty.
 */
package app.cart

import app.api.CartApi
import app.model2.CartItem
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

class CartClearUseCase(
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun clearCart(): Completable = cartRepository.clearCart().subscribeOn(executionScheduler)

    fun clear(): Completable = clearCart()

    fun reset(): Boolean = cartRepository.committedEndWithCode().isEmpty()
}

/** The cart's items as last received, kept by the repository's items stream; empty before any came in. */
private fun CartApi.committedEndWithCode(): List<CartItem> =
    ((cartItems as? BehaviorSubject<*>)?.value as? List<*>)?.filterIsInstance<CartItem>().orEmpty()
