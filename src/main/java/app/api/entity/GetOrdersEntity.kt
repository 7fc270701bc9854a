/*
 * Gson-mapped orders response with a total count and a nullable order list.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class GetOrdersEntity(
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("orders")
    val orders: List<OrderEntity>?
)
