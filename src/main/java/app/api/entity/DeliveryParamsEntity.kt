/*
 * Holds one delivery price for an order sum range whose upper bound may be null.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class DeliveryParamsEntity(
    @SerializedName("sum_order_from")
    val sumOrderFrom: Float,

    @SerializedName("sum_order_to")
    val sumOrderTo: Float?,

    @SerializedName("delivery_price")
    val deliveryPrice: Float,
)
