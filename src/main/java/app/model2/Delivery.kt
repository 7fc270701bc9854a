/*
 * Describes one way of receiving an order, whether it carries a discount, and which departments
 * serve it.
 */
package app.model2

data class Delivery(
	val type: DeliveryType,
	val hasDiscount: Boolean,
	val discount: Int?,
	val departments: List<Department>?
)
{
	/**
	 * The printed form uses the name OrderType, not Delivery.
	 */
	override fun toString(): String =
		"OrderType(type=$type, hasDiscount=$hasDiscount, discount=$discount, departments=$departments)"

	enum class DeliveryType {
		DELIVERY,
		SELF,
		SELF_CAR,
		UNDEFINED
	}
}
