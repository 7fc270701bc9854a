/*
 * Signals a cart API error about a delivery window, adding optional before and after dates to the
 * ApiException fields. The stop list passed up is always null.
 */
package app.cart.error

import app.api.entity.CartEntity
import java.util.Date

class DeliveryWindowException(val before: Date?,
                                val after: Date?,
                                message: String?,
                                cart: CartEntity?,
                                errorCode: String?,
                                cancelledPromoEvents: List<CartEntity.PromoEventCancelledEntity>?) : ApiException(message, cart, errorCode, cancelledPromoEvents, null) {
    /** The nearest free delivery time before the requested one. */
    val min: Date?
        get() = before

    /** The nearest free delivery time after the requested one. */
    val max: Date?
        get() = after
}
