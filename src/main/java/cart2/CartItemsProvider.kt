/*
 * Exposes the cart API's stream of cart item lists, with subscription moved onto the execution
 * scheduler.
 */
package cart2

import app.api.CartApi
import app.model2.CartItem
import io.reactivex.Observable
import io.reactivex.Scheduler

class CartItemsProvider(
    private val executionScheduler: Scheduler,
    private val cartRepository: CartApi
) {
    private fun fetchCartItems(): Observable<List<CartItem>> {
        return cartRepository.cartItems
    }

    fun observeCartItems(): Observable<List<CartItem>> {
        // Only subscribeOn is applied. Emissions are not moved to another scheduler here, so
        // observers get them on whatever thread the source emits on.
        return fetchCartItems().subscribeOn(executionScheduler)
    }
}
