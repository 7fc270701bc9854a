/*
 * Lets a caller observe errors reported by the cart API, delivered on the post-execution
 * scheduler.
 */
package cart2

import app.api.CartApi
import io.reactivex.Observer
import io.reactivex.Scheduler

class CartErrorStream(private val repository: CartApi,private val postExecutionScheduler:Scheduler) {
    fun subscribeToErrors(subscriber: Observer<Throwable>){
        // subscribe(Observer) returns nothing, so the subscriber holds the disposable it receives
        // in onSubscribe.
        repository.observeErrors().observeOn(postExecutionScheduler).subscribe(subscriber)
    }
}
