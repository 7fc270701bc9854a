/*
 * Holds a socket value and four channel names, one each for telegram and whatsapp on app and web,
 * and all of them are nullable. Its toString prints the fields under the label
 * AuthSocketInfoEntity.
 */
package app.model

data class SocketInfoEntity(val socket: String?,
                            val telegramAppChanel: String?,
                            val telegramWebChanel: String?,
                            val whatsappAppChanel: String?,
                            val whatsappWebChanel: String?,
) {
    override fun toString(): String {
        return "AuthSocketInfoEntity(socket=$socket, " +
                "telegramAppChanel=$telegramAppChanel, " +
                "telegramWebChanel=$telegramWebChanel, " +
                "whatsappAppChanel=$whatsappAppChanel, " +
                "whatsappWebChanel=$whatsappWebChanel" +
                ")"
    }
}
