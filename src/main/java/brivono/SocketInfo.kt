package brivono

/**
 * What the backend answers when a login by messenger starts (user/clientAuthSocket): the socket
 * to wait on for the confirmation and the Telegram and WhatsApp links (app and web) that open the
 * bot.
 */
data class SocketInfo(
    val socket: String?,
    val telegramAppChannel: String?,
    val telegramWebChannel: String?,
    val whatsappAppChannel: String?,
    val whatsappWebChannel: String?
)
