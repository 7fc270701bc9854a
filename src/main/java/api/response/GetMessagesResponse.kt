/*
 * Extends BaseResponse with an optional total count, message list and chat entity, which Gson
 * reads from "total_count", "messages" and "chat".
 */
package api.response

import api.base.BaseResponse
import app.api.chat.ChatMessage
import chat.ChatEntity
import com.google.gson.annotations.SerializedName

data class GetMessagesResponse(
        @SerializedName("total_count")
        val totalCount: Int?,

        @SerializedName("messages")
        val messages: List<ChatMessage>?,

        @SerializedName("chat")
        val chat: ChatEntity?
) : BaseResponse()
