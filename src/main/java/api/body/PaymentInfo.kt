package api.body

import b4.c_2

class PaymentInfo(
    @c_2("type") val type: String,
    @c_2("change_from") val changeFrom: Int?,
    @c_2("online") val onlineInfo: OnlineInfoBody?,
    @c_2("is_qr_prepayment") val isQrPrepayment: Boolean
) {

    data class OnlineInfoBody(
        @c_2("type") val type: String,
        @c_2("token") val token: String?,
        @c_2("cart_holder") val cardHolder: String?,
        @c_2("save_card") val saveCard: Boolean?,
        @c_2("card_id") val cardId: Int?
    )
}
