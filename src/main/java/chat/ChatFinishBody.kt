/*
 * Gson body marking a chat finished, sent with its chat_info.
 */
package chat

import chatmodel.ChatInfo
import com.google.gson.annotations.SerializedName

data class ChatFinishBody(
    @SerializedName("is_finish")
    val isFinish: Boolean,
    @SerializedName("chat_info")
    val chatInfo: ChatInfo
)
