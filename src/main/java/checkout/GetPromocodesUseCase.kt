/*
 * The carts that the bonuses and promo codes panel shows: every cart the repository publishes
 * after a change (a promo code, a promo event switched, bonuses applied), subscribed on the
 * execution scheduler. The caller picks the thread it observes on.
 */
package checkout

import app.api.CartApi
import app.model2.Cart
import io.reactivex.Observable
import io.reactivex.Scheduler

class GetPromocodesUseCase(
    private val cartRepository: CartApi,
    private val executionScheduler: Scheduler,
) {
    fun observeCart(): Observable<Cart> =
        cartRepository.cartObservable
            .subscribeOn(executionScheduler)
}
