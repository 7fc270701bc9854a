/*
 * One product row of a discount, holding its counts and whether its quantity may go up or down.
 */
package app.discount

import java.io.Serializable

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
) : Serializable {
    // The row under the names the gift lists and product views read.
    val quantity: Int get() = count
    val title: String? get() = name
    val imageUrl: String? get() = photo
    val description: String get() = rewardDescription
    val incrementAvailable: Boolean get() = isIncrementEnabled
    val decrementAvailable: Boolean get() = isDecrementEnabled
    val isSelectable: Boolean get() = isIncrementEnabled
    val isCountable: Boolean get() = isDecrementEnabled
}
