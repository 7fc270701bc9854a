/*
 * Holds a payment type and a change amount; both are private and mutable.
 */
package app.model2

class PaymentInfo(
	private var type: String?,
	private var changeFrom: Int?
)
