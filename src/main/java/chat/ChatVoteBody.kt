/*
 * Gson body sending an integer vote with the chat's info.
 */
package chat

import chatmodel.ChatInfo
import com.google.gson.annotations.SerializedName

data class ChatVoteBody(
    @SerializedName("vote")
    val vote: Int,
    @SerializedName("chat_info")
    val chatInfo: ChatInfo
)
