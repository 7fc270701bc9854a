/*
 * Gson request body sending several cart products at once with a replace flag. Each product reuses
 * AddToCartBody.Modifier for its modifiers.
 */
package api.body

import com.google.gson.annotations.SerializedName

class SetCartItemsBody(
        @SerializedName("products")
        val items: List<Item>,

        @SerializedName("replace")
        val replace: Boolean
) {
    /**
     * The property named items holds the quantity, sent under the quantity key.
     */
    data class Item(
            @SerializedName("id")
            val id: Int,

            @SerializedName("quantity")
            val items: Double,

            @SerializedName("modifiers")
            val modifiers: List<AddToCartBody.Modifier>
    )
}
