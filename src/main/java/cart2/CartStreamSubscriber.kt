/*
 * Hands a cart observer straight to the cart API so it receives cart updates.
 */
package cart2

import app.api.CartApi
import app.model2.Cart
import io.reactivex.Observer
import io.reactivex.Scheduler

class CartStreamSubscriber(private val repository: CartApi,private val postExecutionScheduler:Scheduler) {
    fun subscribeToCart(subscriber: Observer<Cart>){
        // No scheduler is applied here, so threading is whatever the API's subscribeToCart uses.
        repository.subscribeToCart(subscriber)
    }

}
