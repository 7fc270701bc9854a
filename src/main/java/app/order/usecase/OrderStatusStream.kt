/*
 * Forwards OrderApi's current-order stream to an observer and delivers emissions on the
 * post-execution scheduler.
 */
package app.order.usecase

import app.api.OrderApi
import app.model2.Order
import io.reactivex.Observer
import io.reactivex.Scheduler

class OrderStatusStream(private val repository: OrderApi,
                        private val postExecutionScheduler: Scheduler) {

    /**
     * Disposal goes through the Disposable that the observer receives in onSubscribe.
     */
    fun observe(observer: Observer<Order>) =
            repository.observeCurrentOrder()
                    .observeOn(postExecutionScheduler)
                    .subscribe(observer)

}
