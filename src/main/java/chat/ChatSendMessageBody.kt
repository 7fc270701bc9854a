/*
 * Gson body pairing a message text with its chat's info.
 */
package chat

import chatmodel.ChatInfo
import com.google.gson.annotations.SerializedName

data class ChatSendMessageBody (
    @SerializedName("message")
    val message: String,
    @SerializedName("chat_info")
    val chatInfo: ChatInfo
)
