/*
 * Response wrapper whose data key holds orders info, which may be null.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class ScoreOrdersInfoEntity(
        @SerializedName("data") val ordersInfo: OrderInfoEntity?
)
