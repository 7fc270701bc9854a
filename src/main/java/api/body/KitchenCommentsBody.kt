/*
 * Gson body that pairs one product id with the ids of its chosen kitchen comments.
 */
package api.body

import com.google.gson.annotations.SerializedName

class KitchenCommentsBody {

    @SerializedName("product_id")
    var productId: Int = 0

    @SerializedName("kitchen_comments")
    var kitchenComments: List<Int>? = null
}
