/*
 * Loads one page of order history from a zero-based page index at a fixed size of PER_PAGE.
 */
package app.order.usecase

import app.api.OrderApi
import app.model2.OrdersPage
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class OrdersPageUseCase(private val repository: OrderApi,
                               executionScheduler: Scheduler,
                               postExecutionScheduler: Scheduler)
    : UseCase<OrdersPage, Int?>(executionScheduler, postExecutionScheduler) {

    /**
     * A null page index throws at the !! before any request is built.
     */
    override fun buildUseCaseObservable(params: Int?): Single<OrdersPage> =
        getPage(params!!)

    /**
     * Passes PER_PAGE and index × PER_PAGE, so page 2 sends 20 and 40.
     */
    fun getPage(params: Int): Single<OrdersPage> =
            repository.getOrderHistory(PER_PAGE, params * PER_PAGE)

    companion object {
        const val PER_PAGE = 20
    }

}
