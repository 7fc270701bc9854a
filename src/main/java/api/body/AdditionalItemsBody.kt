package api.body

import com.google.gson.annotations.SerializedName

/** cart/additionalProducts: the quantity of each extra, by product id. */
data class AdditionalItemsBody(
    @SerializedName("products")
    val items: Map<Int, Int>
)
