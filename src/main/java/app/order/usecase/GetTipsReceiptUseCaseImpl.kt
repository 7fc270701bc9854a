/*
 * Fetches a TipsReceipt for an integer id that is passed straight to OrderApi.
 */
package app.order.usecase

import app.api.OrderApi
import app.tips.TipsReceipt
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetTipsReceiptUseCaseImpl(
    private val repository: OrderApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
)
    : UseCase<TipsReceipt, Int?>(executionScheduler, postExecutionScheduler) {

    /**
     * A null id throws at the !!, while getTipsReceipt avoids the nullable entry point.
     */
    override fun buildUseCaseObservable(params: Int?): Single<TipsReceipt> = getTipsReceipt(params!!)

    fun getTipsReceipt(params: Int): Single<TipsReceipt> = repository.getTipsReceipt(params)

}
