/*
 * One product row of a discount, holding its counts and whether its quantity may go up or down.
 */
package app.discount

data class ProductModel(
    val id: Int,
    val rewardDescription: String,
    val maxQuantity: Int,
    val name: String?,
    val photo: String?,
    val giftId: Int,
    val count: Int,
    val isIncrementEnabled: Boolean,
    val isDecrementEnabled: Boolean
)
