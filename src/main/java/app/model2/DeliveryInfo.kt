/*
 * Holds the delivery price, the time in minutes and the minimum order amount. minOrderAmount and
 * priceAmount simply return minimumAmount and price.
 */
package app.model2

data class DeliveryInfo(
	val price: Float?,
	val minutes: Int?,
	val minimumAmount: Float?,
	val deliveryParams: List<DeliveryParams>?
)
{
	val minOrderAmount: Float?
		get() = minimumAmount
	val priceAmount: Float?
		get() = price

	/**
	 * The printed form uses the name PriceTime.
	 */
	override fun toString(): String =
		"PriceTime(price=$price, minutes=$minutes, minimumAmount=$minimumAmount, deliveryParams=$deliveryParams)"
}
