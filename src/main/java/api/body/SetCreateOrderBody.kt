/*
 * Gson body for creating an order that combines a comment, a PaymentInfo and the user's email.
 */
package api.body

import com.google.gson.annotations.SerializedName

/**
 * The comment wrapper is sent under delivery_address, so its comment field ends up nested inside
 * that JSON object.
 */
data class SetCreateOrderBody(
    @SerializedName("delivery_address") val comment: CreateOrderComment,
    @SerializedName("payment_info") val paymentInfo: PaymentInfo,
    @SerializedName("user_data") val userInfo: CreateOrderUserInfo
) {

    class CreateOrderUserInfo(
        @SerializedName("email") val email: String?
    )

    class CreateOrderComment(
        @SerializedName("comment") val comment: String?
    )
}
