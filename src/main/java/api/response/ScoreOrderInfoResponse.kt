package api.response

import app.api.entity.OrderInfoEntity
import com.google.gson.annotations.SerializedName

/** orders/scoreOrderInfo: what an order may be rated on. */
data class ScoreOrderInfoResponse(
    @SerializedName("data")
    val data: OrderInfoEntity?
)
