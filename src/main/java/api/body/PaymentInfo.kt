/*
 * Gson payment section of an order: a payment type, an optional change amount, optional
 * online-payment details and a QR-prepayment flag.
 */
package api.body

import com.google.gson.annotations.SerializedName

class PaymentInfo(
    @SerializedName("type") val type: String,
    @SerializedName("change_from") val changeFrom: Int?,
    @SerializedName("online") val onlineInfo: OnlineInfoBody?,
    @SerializedName("is_qr_prepayment") val isQrPrepayment: Boolean
) {

    /**
     * Online-payment details: a token, a card holder sent under the cart_holder key, a save-card
     * flag and a saved card id, each of them nullable.
     */
    data class OnlineInfoBody(
        @SerializedName("type") val type: String,
        @SerializedName("token") val token: String?,
        @SerializedName("cart_holder") val cardHolder: String?,
        @SerializedName("save_card") val saveCard: Boolean?,
        @SerializedName("card_id") val cardId: Int?
    )
}
