/*
 * Maps a socket message carrying an optional ident key and a nested order list.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class OrdersSocketEntity(
    @SerializedName("ident_key")
    val identKey: String?,
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("orders")
        val orders: List<OrderEntity>
    )
}
