package api.response

import com.google.gson.annotations.SerializedName

/** user/clientAuthSocket: the auth WebSocket and the messenger channels a login may be confirmed in. */
data class SocketResponse(
    @SerializedName("success")
    override val success: Boolean,
    @SerializedName("error_message")
    override val message: String?,
    @SerializedName("socket")
    val socket: String?,
    @SerializedName("telegram_app_channel")
    val telegramAppChannel: String?,
    @SerializedName("telegram_web_channel")
    val telegramWebChannel: String?,
    @SerializedName("whatsapp_app_channel")
    val whatsappAppChannel: String?,
    @SerializedName("whatsapp_web_channel")
    val whatsappWebChannel: String?
) : ApiResponse
