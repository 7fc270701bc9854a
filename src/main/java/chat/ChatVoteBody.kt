package chat

import chatmodel.ChatInfo
import json.SerializedName

data class ChatVoteBody(
    @SerializedName("vote")
    val vote: Int,
    @SerializedName("chat_info")
    val chatInfo: ChatInfo
)
