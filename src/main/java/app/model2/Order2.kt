/*
 * Holds the outcome of placing an order. On success it carries the cart, identifiers and payment
 * links. On failure it carries an error text and a code, which errorType maps onto OrderError.
 */
package app.model2

import java.util.Date

class Order2(
	val isSuccess: Boolean,
	val cart: Cart?,
	val orderNumber: String?,
	val orderId: Int?,
	val paymentUrl: String?,
	val qrUrl: String?,
	val bankInvoiceId: String?,
	val dueTime: Date?,
	val error: String?,
	val errorCode: String?,
	val stopList: List<CartItem>?,
	val isClosetSelf: Boolean
) {
	val errorMessage: String?
		get() = error

	/** The text shown when the order was not placed as it was, e.g. the changed delivery time. */
	val paymentMessage: String?
		get() = error

	/** The bank invoice of an order that still has to be paid. */
	val paymentId: String?
		get() = bankInvoiceId

	/** The QR code link of an order paid through SBP. */
	val paymentData: String?
		get() = qrUrl

	/**
	 * A null code gives null, and any unrecognised code falls to UNDEFINED. PROMO_EVENT_CANCELED
	 * and MISSING_PARAMS are never produced by this mapping.
	 */
	private fun toErrorType(errorCode: String?): OrderError? = when (errorCode) {
		null -> null
		"stop_list" -> OrderError.STOP_LIST
		"time_changed" -> OrderError.TIME_CHANGE
		"ingredient_change" -> OrderError.INGREDIENT_CHANGE
		else -> OrderError.UNDEFINED
	}

	/**
	 * The mapping runs once, on first access, and is then cached; this is consistent because
	 * errorCode is a val.
	 */
	val errorType by lazy(::resolveErrorType)

	private fun resolveErrorType(): OrderError? {
		return toErrorType(errorCode)
	}

	enum class OrderError {
		TIME_CHANGE,
		STOP_LIST,
		INGREDIENT_CHANGE,
		PROMO_EVENT_CANCELED,
		MISSING_PARAMS,
		UNDEFINED
	}
}
