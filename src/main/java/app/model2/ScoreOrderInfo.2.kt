package app.model2

data class ScoreOrderInfo(val canScoreOrder: Boolean, val orderInfo: OrderInfo?)
