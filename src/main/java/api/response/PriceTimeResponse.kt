/*
 * Gson parses a delivery price-and-time reply with an error code, the price, the minutes, the
 * minimum sum from "min_sum" and the delivery parameters, all optional.
 */
package api.response

import app.api.entity.DeliveryParamsEntity
import com.google.gson.annotations.SerializedName

/**
 * Success and message fill the ApiResponse contract, and the remaining fields are specific to this
 * reply.
 */
data class PriceTimeResponse(
        @SerializedName("success")
        override val success: Boolean,

        @SerializedName("error_code")
        val errorCode: String?,

        @SerializedName("error_message")
        override val message: String?,

        @SerializedName("price")
        val price: Float?,

        @SerializedName("minutes")
        val minutes: Int?,

        @SerializedName("min_sum")
        val minimumAmount: Float?,

        @SerializedName("delivery_params")
        val deliveryParams: List<DeliveryParamsEntity>?
) : ApiResponse
