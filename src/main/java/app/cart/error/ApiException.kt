/*
 * Carries a cart API error's message along with an optional cart, error code, cancelled promo
 * events and stop list. The shorter constructors chain down to the full one and fill the missing
 * trailing values with null.
 */
package app.cart.error

import app.api.entity.CartEntity
import app.api.entity.CartItemEntity

open class ApiException : IllegalArgumentException {
    val cart: CartEntity?
    val errorCode: String?
    var cancelledPromoEvents: List<CartEntity.PromoEventCancelledEntity?>?
    val stopList: List<CartItemEntity>?

    constructor(message: String?, cart: CartEntity?, errorCode: String?) : this(message, cart, errorCode, null)

    constructor(message: String?, cart: CartEntity?, errorCode: String?, stopList: List<CartItemEntity>?) : this(message, cart, errorCode, null, stopList)

    enum class ErrorCode private constructor(val value: String) {
        INVALID_DEPARTMENT_DELIVERY("invalid_department_delivery");

    }

    /**
     * Only this constructor assigns the fields. cancelledPromoEvents can still be changed later,
     * while the other fields are fixed.
     */
    constructor(message: String?, cart: CartEntity?, errorCode: String?, cancelledPromoEvents: List<CartEntity.PromoEventCancelledEntity?>?, stopList: List<CartItemEntity>?) : super(message) {
        this.cart = cart
        this.errorCode = errorCode
        this.cancelledPromoEvents = cancelledPromoEvents
        this.stopList = stopList
    }
}
