/*
 * One page of orders, where offset and count place it within total.
 */
package app.model2

data class OrdersPage(
	val orders: List<Order>,
	val total: Int,
	val count: Int,
	val offset: Int
) {
	override fun toString(): String =
		"OrdersPage(orders=$orders, total=$total, count=$count, offset=$offset)"
}
