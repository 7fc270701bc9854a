package app.api.entity

import b4.SerializedName

data class ScoreOrdersInfoEntity(
        @SerializedName("data") val ordersInfo: OrderInfoEntity?
)
