package brivono

/**
 * The ways to log in, as user/getAvailableRegisterTypes names them. The ordinal is what the sms
 * screen receives as its auth type.
 */
enum class LoginType(val code: String) {
    SMS("sms"),
    Call("call"),
    WhatsApp("whatsapp"),
    WhatsAppSms("whatsapp_sms"),
    Telegram("telegram");

    companion object {
        fun fromCode(code: String?): LoginType? = values().firstOrNull { it.code == code }
    }
}
