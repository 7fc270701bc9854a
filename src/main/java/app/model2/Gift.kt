/*
 * A gift's overall maxQuantity plus its products, each with its own maxQuantity, count and giftId.
 */
package app.model2

data class Gift(
    val maxQuantity: Int,
    val products: List<Product>,
) {
    data class Product(
        val id: Int,
        val maxQuantity: Int,
        val name: String?,
        val photo: String?,
        val giftId: Int,
        val count: Int,
    )
}
