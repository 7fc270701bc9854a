package api.response

import app.api.entity.OrderEntity
import com.google.gson.annotations.SerializedName

/** orders/score: the rated order, or the error. */
data class OrdersScoreResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("order")
    val order: OrderEntity,
    @SerializedName("error")
    val error: String?
)
