package api.body

import b4.c_2

data class SetCreateOrderBody(
    @c_2("delivery_address") val comment: CreateOrderComment,
    @c_2("payment_info") val paymentInfo: PaymentInfo,
    @c_2("user_data") val userInfo: CreateOrderUserInfo
) {

    class CreateOrderUserInfo(
        @c_2("email") val email: String?
    )

    class CreateOrderComment(
        @c_2("comment") val comment: String?
    )
}
