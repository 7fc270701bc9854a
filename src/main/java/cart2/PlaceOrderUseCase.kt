/*
 * Submits the order through the cart API and emits the created order. The inputs are a comment, a
 * payment method, a change amount, online payment details and an email.
 */
package cart2

import app.usecase.UseCase
import app.api.CartApi
import app.checkout.OnlinePaymentInfo
import app.model2.Order2
import app.model2.PaymentMethods.PaymentMethod
import io.reactivex.Scheduler
import io.reactivex.Single

class PlaceOrderUseCase (
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Order2, PlaceOrderUseCase.PlaceOrderParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: PlaceOrderParams): Single<Order2> {
        // Arguments are passed in the order submitOrder declares them. comment, onlineInfo and
        // email may be null, while type and change are always given.
        return repository.submitOrder(params.comment,
            params.type,
            params.change,
            params.onlineInfo,
            params.email)
    }

    class PlaceOrderParams(
        val comment: String?,
        val type: PaymentMethod,
        val change: Int,
        val onlineInfo: OnlinePaymentInfo?,
        val email: String?
    )
}
