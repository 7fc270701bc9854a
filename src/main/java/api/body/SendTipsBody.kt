/*
 * Gson body that sends a tip amount for an order, with nullable token, card-holder, save-card and
 * saved-card-id fields so any subset can be left out.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class SendTipsBody(
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("amount") val amount: Int,
    @SerializedName("gpay_token") val token: String?,
    @SerializedName("cloudpayment_token") val cloudpaymentToken: String?,
    @SerializedName("cart_holder") val cardHolder: String?,
    @SerializedName("save_card") val saveCard: Boolean?,
    @SerializedName("card_id") val cardId: Int?
)
