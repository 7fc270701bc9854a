/*
 * Pays tips on an order through OrderApi.payTips and emits the resulting TipsPayment.
 */
package app.order.usecase

import app.api.OrderApi
import app.catalog2.PaymentCard as SavedCard
import app.tips.TipsPayment
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class PayOrderUseCase(private val repository: OrderApi,
                             executionScheduler: Scheduler,
                             postExecutionScheduler: Scheduler)
    : UseCase<TipsPayment, PayOrderUseCase.Params>(executionScheduler, postExecutionScheduler) {

    /**
     * Fields are passed in order, and token and paymentCard may both be null when they reach the
     * API.
     */
    override fun buildUseCaseObservable(params: Params): Single<TipsPayment> =
            repository.payTips(params.orderId, params.amount, params.token, params.paymentCard)

    /**
     * amount is passed as a plain Int with no conversion or checks here.
     */
    class Params(
            val orderId: Int,
            val amount: Int,
            val token: String?,
            val paymentCard: SavedCard?
    )

}
