package api.body

import b4.c_2

data class SendTipsBody(
    @c_2("order_id") val orderId: Int,
    @c_2("amount") val amount: Int,
    @c_2("gpay_token") val token: String?,
    @c_2("cloudpayment_token") val cloudpaymentToken: String?,
    @c_2("cart_holder") val cardHolder: String?,
    @c_2("save_card") val saveCard: Boolean?,
    @c_2("card_id") val cardId: Int?
)
