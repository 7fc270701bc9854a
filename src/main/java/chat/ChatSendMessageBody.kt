package chat

import chatmodel.ChatInfo
import json.SerializedName

data class ChatSendMessageBody (
    @SerializedName("message")
    val message: String,
    @SerializedName("chat_info")
    val chatInfo: ChatInfo
)
