/*
 * Gson request body for adding one product to the cart. It carries the product id and quantity,
 * the chosen modifiers, and optional offer id, taxi consent and kitchen comment ids.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class AddToCartBody(
        @SerializedName("id")
        val id: Int,

        @SerializedName("offer_id")
        val offerId: Int?,

        @SerializedName("quantity")
        val quantity: Double,

        @SerializedName("modifiers")
        val modifiers: List<Modifier>,

        @SerializedName("agree_taxy")
        val agreeTaxi: Boolean?,

        @SerializedName("kitchen_comments")
        val kitchenComments: List<Int>?
) {
    /**
     * One selected modifier. Its quantity defaults to 1 when the caller omits it, and its group id
     * may be null.
     */
    data class Modifier(
            @SerializedName("id")
            val id: Int,

            @SerializedName("quantity")
            val quantity: Int = 1,

            @SerializedName("group_id")
            val groupId: Int?
    )
}
