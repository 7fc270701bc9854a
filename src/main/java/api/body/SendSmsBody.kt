package api.body

import b4.c_2

data class SendSmsBody(
    @c_2("phone") val phone: String,
    @c_2("verify_type") val verifyType: String,
    @c_2("bonus_register") val bonus: Boolean = false
)
