package api.body

import b4.c_2

data class SendRatingBody(
    @c_2("order_id") val orderId: Int,
    @c_2("scores") val items: List<Item>,
    @c_2("order_score") val score: ScoreOrder
) {

    data class Item(
        @c_2("product_id") val productId: Int,
        @c_2("rp_id") val orderProductId: Int?,
        @c_2("parent_id") val parentId: Int?,
        @c_2("score") val score: Int?,
        @c_2("complaint") val complaints: List<Int>?,
        @c_2("comment") val comment: String?
    )

    data class ScoreOrder(
        @c_2("score") val score: Int?,
        @c_2("comment") val comment: String?,
        @c_2("detail") val details: List<ScoreDetails>,
        @c_2("feedback") val feedback: Boolean?
    ) {

        data class ScoreDetails(
            @c_2("id") val id: Int,
            @c_2("title") val title: String,
            @c_2("type") val type: String?,
            @c_2("score") val score: Boolean
        )
    }
}
