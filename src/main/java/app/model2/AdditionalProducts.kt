/*
 * Works out the extra charge for a group of additional products, where the first freeCount
 * selected units cost nothing.
 */
package app.model2

data class AdditionalProducts(
        val id: String,
        val products: List<AdditionalProduct>,
        val freeCount: Int?,
        val price: Float,
        val title: String
) {
    /**
     * For example, counts 2 and 3 with freeCount 4 and price 50 give (5-4)*50 = 50.0. A null
     * freeCount means no units are free.
     */
    val totalPrice: Double
        get() {
            val free = freeCount ?: 0
            var selected = 0
            products.forEach { product -> selected += product.count }
            return if (selected > free) {
                (selected - free).toDouble() * price
            } else {
                0.0
            }
        }
}
