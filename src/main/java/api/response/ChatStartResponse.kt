/*
 * Implements ApiResponse, so success and message follow the shared contract, while chat info and
 * chat config are read from "chat_info" and "chat_config".
 */
package api.response

import chatmodel.ChatConfig
import chatmodel.ChatInfo
import com.google.gson.annotations.SerializedName

data class ChatStartResponse(
        @SerializedName("success")
        override val success: Boolean,

        @SerializedName("error_message")
        override val message: String?,

        @SerializedName("chat_info")
        val chatInfo: ChatInfo?,

        @SerializedName("chat_config")
        val chatConfig: ChatConfig?
) : ApiResponse
