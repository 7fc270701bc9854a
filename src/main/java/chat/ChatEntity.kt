/*
 * Gson-mapped chat state: close request flag, vote, closed flag, plus the chat's info and config.
 */
package chat

import chatmodel.ChatConfig
import chatmodel.ChatInfo
import com.google.gson.annotations.SerializedName

data class ChatEntity (
    @SerializedName("close_request")
    var closeRequest: Boolean,
    @SerializedName("vote")
    var vote: Int,
    @SerializedName("is_closed")
    var closed: Boolean,
    @SerializedName("info")
    val info: ChatInfo,
    @SerializedName("config")
    val config: ChatConfig
)
