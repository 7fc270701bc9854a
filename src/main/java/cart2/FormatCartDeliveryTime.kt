/*
 * Formats the requested date for a given cart and asks CartApi for delivery time info with it.
 */
package cart2

import app.api.CartApi
import app.model2.Cart
import app.model2.SuccessSetOrderType
import cart2.GetScheduledDeliveryTime.GetScheduledDeliveryTimeParams
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class FormatCartDeliveryTime(
    private val params: GetScheduledDeliveryTimeParams,
    private val repository: CartApi
) : (Cart) -> Single<SuccessSetOrderType> {

    override fun invoke(cart: Cart): Single<SuccessSetOrderType> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            // Uses the cart's displayTimeZone, or GMT+5 when that is null, so an instant at 10:00
            // UTC is sent as 15:00:00.
            timeZone = TimeZone.getTimeZone(cart.displayTimeZone ?: "GMT+5")
        }
        // A null date is sent as a null deliveryTime instead of a formatted string.
        return repository.getDeliveryTimeInfo(
            time = params.date?.let(dateFormat::format),
            stopListStrategy = params.stopListStrategy
        )
    }
}
