/*
 * Gives observers OrderApi's order-list stream, either whole or narrowed to one id, and suppresses
 * consecutive equal values.
 */
package app.order.usecase

import app.api.OrderApi
import app.model2.Order
import io.reactivex.Observer
import io.reactivex.Scheduler

class OrdersSubject(private val repository: OrderApi, private val postExecutionScheduler: Scheduler,
                    private val executionScheduler: Scheduler) {

    /**
     * Keeps only orders with the given id, drops lists with no match, passes the remaining list to
     * first() and emits that Order.
     */
    fun observeOrderById(observer: Observer<Order>, id: Int) =
            repository.observeOrders()
                    .observeOn(executionScheduler)
                    .observeOn(postExecutionScheduler)
                    .map { it.filter { it.id == id } }
                    .filter { it.isNotEmpty() }
                    .map { it.first() }
                    .distinctUntilChanged()
                    .subscribe(observer)

    /**
     * distinctUntilChanged compares whole lists with equals, so a list equal to the previous one
     * is not re-delivered.
     */
    fun observeOrders(observer: Observer<List<Order>>) =
            repository.observeOrders()
                    .observeOn(executionScheduler)
                    .observeOn(postExecutionScheduler)
                    .distinctUntilChanged()
                    .subscribe(observer)

    /**
     * Hands on each order of every list that observeOrders delivers, one by one.
     */
    fun subscribe(observer: Observer<Order>) =
            repository.observeOrders()
                    .observeOn(executionScheduler)
                    .observeOn(postExecutionScheduler)
                    .flatMapIterable { it }
                    .subscribe(observer)

}
