/*
 * Lists the login methods, each carrying a lowercase string in type. PHONE maps to "call".
 */
package analytics

enum class AuthorizationType(val type: String) {

    TELEGRAM("telegram"),
    PHONE("call"),
    SMS("sms"),
    WHATSAPP("whatsapp"),
    WHATSAPP_SMS("whatsapp_sms");

}
