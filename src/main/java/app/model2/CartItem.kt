/*
 * Models one cart line with its pricing, quantity stepping, gift and parent links, chosen
 * modifiers and kitchen comments. The modifiers list drives every derived member: modifiersKey
 * gives a sorted string identity, two lazy views are built on first read, and matchesModifiers
 * compares another modifier list against it.
 */
package app.model2

import app.checkout.CartModifier

data class CartItem(
    val id: Int,
    val photo: String?,
    val name: String?,
    val weight: String?,
    val price: Double,
    val priceBeforeDiscount: Float?,
    val discount: Int?,
    val salePrice: Double,
    val isCountable: Boolean,
    val countStep: Double,
    val quantity: Double,
    val isGift: Boolean,
    val parentId: Int?,
    val maxQuantity: Double?,
    val modifiers: List<CartItemModifier>,
    val ingredientsChanges: List<Int>,
    val comments: List<KitchenComment>?,
    val offerId: Int?,
    val stopListMessage: String?,
    val flags: List<String>
) {
    // Key built from the item id and its "groupId:id:quantity" modifier entries
    val modifiersKey = (
        modifiers.map { "${it.groupId}:${it.id}:${it.quantity}" }
    ).sorted().joinToString("_", "{${id}}_")

    /**
     * Built once on first access, in the same order as modifiers.
     */
    val ingredientIds by lazy { modifiers.map { it.id } }
    /**
     * Maps each modifier to a CartModifier by position (id, groupId, quantity, name); isComplement
     * is not passed on.
     */
    val modifierInfos by lazy {
        modifiers.map {
            CartModifier(
                it.id,
                it.groupId,
                it.quantity,
                it.name
            )
        }
    }

    // True when the given modifiers match this item's modifiers by id, group and quantity
    fun matchesModifiers(modifiers: List<app.checkout.CartItem>): Boolean {
        val ownModifiers = this.modifiers
        // Lists of different length never match, so an empty own list only matches an empty
        // argument.
        return if (modifiers.size == ownModifiers.size) {
            // Each own modifier needs some argument entry with equal id, groupId and quantity, and
            // one argument entry may satisfy several own modifiers.
            ownModifiers.all { own ->
                modifiers.any { m -> m.id == own.id && m.groupId == own.groupId && m.quantity == own.quantity }
            }
        } else false
    }

    /**
     * A modifier's groupId, id and quantity feed both modifiersKey and matchesModifiers.
     */
    class CartItemModifier(
        val id: Int,
        val name: String,
        val groupId: Int,
        val isComplement: Boolean,
        val quantity: Int
    )
}
