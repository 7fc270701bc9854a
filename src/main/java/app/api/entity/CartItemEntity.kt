/*
 * Gson maps one cart line from JSON: prices, quantity rules, gift and parent links, selected
 * modifiers, kitchen comments and flags, with Info holding its weight text.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

/**
 * price, calcPrice and salePrice are Double and priceBeforeDiscount a nullable Float; quantity,
 * countStep and maxQuantity are Double, so fractional quantities parse.
 */
data class CartItemEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: Double,
    @SerializedName("price_before_discount")
    val priceBeforeDiscount: Float?,
    @SerializedName("discount")
    val discount: Int?,
    @SerializedName("info")
    val info: Info?,
    @SerializedName("calc_price")
    val calcPrice: Double,
    @SerializedName("sale_price")
    val salePrice: Double,
    @SerializedName("is_countable")
    val isCountable: Boolean,
    @SerializedName("count_step")
    val countStep: Double,
    @SerializedName("quantity")
    val quantity: Double,
    @SerializedName("gift")
    val isGift: Boolean,
    @SerializedName("parent_id")
    val parentId: Int?,
    @SerializedName("max_quantity")
    val maxQuantity: Double?,
    @SerializedName("possible_ingredients_changes")
    val ingredientsChanges: List<Int>?,
    @SerializedName("sel_modifiers")
    val modifiers: List<ModifierEntity>?,
    @SerializedName("kitchen_comment")
    val comments: List<KitchenCommentEntity>?,
    @SerializedName("offer_id")
    val offerId: Int?,
    @SerializedName("stop_list_message")
    val stopListMessage: String?,
    @SerializedName("flags")
    val flags: List<String>?
) {
    /**
     * Weight is kept as a string, not a number.
     */
    data class Info(
        @SerializedName("weight")
        val weight: String?
    )

    /**
     * Unlike the line's Double quantity, a modifier's quantity is an Int, and groupId may be null.
     */
    data class ModifierEntity(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("group_id")
        val groupId: Int?,
        @SerializedName("is_complement")
        val isComplement: Boolean,
        @SerializedName("quantity")
        val quantity: Int
    )
}
