/*
 * Gson body for rating an order, with a score for each product plus one score for the whole order.
 * Item and ScoreOrder sit inside the top-level body and ScoreDetails sits inside ScoreOrder, so
 * the JSON follows that tree.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class SendRatingBody(
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("scores") val items: List<Item>,
    @SerializedName("order_score") val score: ScoreOrder
) {

    /**
     * Score for one product: rp_id maps to orderProductId, the parent id may be null, and
     * complaints are sent as a list of ids.
     */
    data class Item(
        @SerializedName("product_id") val productId: Int,
        @SerializedName("rp_id") val orderProductId: Int?,
        @SerializedName("parent_id") val parentId: Int?,
        @SerializedName("score") val score: Int?,
        @SerializedName("complaint") val complaints: List<Int>?,
        @SerializedName("comment") val comment: String?
    )

    data class ScoreOrder(
        @SerializedName("score") val score: Int?,
        @SerializedName("comment") val comment: String?,
        @SerializedName("detail") val details: List<ScoreDetails>,
        @SerializedName("feedback") val feedback: Boolean?
    ) {

        /**
         * Each detail carries a non-null Boolean score, unlike the nullable Int scores of items
         * and of the order.
         */
        data class ScoreDetails(
            @SerializedName("id") val id: Int,
            @SerializedName("title") val title: String,
            @SerializedName("type") val type: String?,
            @SerializedName("score") val score: Boolean
        )
    }
}
