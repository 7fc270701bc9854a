/*
 * Holds payment details that Gson maps to and from JSON: a payment type, a gateway, an optional
 * card given only by its id, and a change-from amount.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class AppPaymentInfoEntity(
    @SerializedName("payment_type")
    var type: String?,
    @SerializedName("gateway")
    val gateway: String?,
    @SerializedName("payment_card")
    var paymentCard: PaymentCardInfoEntity?,
    @SerializedName("change_from")
    var changeFrom: Int?,
) {

    data class PaymentCardInfoEntity(
        @SerializedName("card_id")
        val cardId: Int?,
    )

}
