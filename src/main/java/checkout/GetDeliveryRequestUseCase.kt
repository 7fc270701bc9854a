/*
 * The cart as last obtained (asked from the server only when none is held yet), subscribed on the
 * execution scheduler: the first state of the bonuses and promo codes panel.
 */
package checkout

import app.api.CartApi
import app.model2.Cart
import io.reactivex.Scheduler
import io.reactivex.Single

class GetDeliveryRequestUseCase(
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun getCart(): Single<Cart> =
        cartRepository.getCart()
            .subscribeOn(executionScheduler)
}
