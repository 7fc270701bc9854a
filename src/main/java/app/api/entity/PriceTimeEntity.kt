/*
 * Gson model of delivery price and time; every field is nullable, and minimumAmount reads the
 * min_sum key.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class PriceTimeEntity(
        @SerializedName("price") val price: Float?,
        @SerializedName("minutes") val minutes: Int?,
        @SerializedName("min_sum") val minimumAmount: Float?,
        @SerializedName("delivery_params") val deliveryParams: List<DeliveryParamsEntity>?
)
