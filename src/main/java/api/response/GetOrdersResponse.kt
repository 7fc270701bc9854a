/*
 * Gson parses a required total order count and an optional list of orders.
 */
package api.response

import app.api.entity.OrderEntity
import com.google.gson.annotations.SerializedName

data class GetOrdersResponse(
        @SerializedName("total_count")
        val totalCount: Int,

        @SerializedName("orders")
        val orders: List<OrderEntity>?
)
