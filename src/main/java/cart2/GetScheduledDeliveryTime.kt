/*
 * Fetches the current Cart, then hands it to FormatCartDeliveryTime, which formats the requested
 * date in the cart's time zone and requests delivery time info; flatMap makes the second request
 * wait for the cart.
 */
package cart2

import app.api.CartApi
import app.model2.SuccessSetOrderType
import app.model2.ValidationAction
import app.usecase.UseCase
import io.reactivex.Scheduler
import java.util.Date

class GetScheduledDeliveryTime(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<SuccessSetOrderType, GetScheduledDeliveryTime.GetScheduledDeliveryTimeParams>(
    executionScheduler, postExecutionScheduler
) {

    class GetScheduledDeliveryTimeParams(
        val date: Date?,
        val stopListStrategy: ValidationAction
    )

    override fun buildUseCaseObservable(params: GetScheduledDeliveryTimeParams) =
        repository.getCart().flatMap(FormatCartDeliveryTime(params, repository))

}
