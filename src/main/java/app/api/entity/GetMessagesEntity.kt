/*
 * Gson-mapped messages response holding a message list, its total count and a chat entity.
 */
package app.api.entity

import chat.ChatEntity
import app.api.chat.ChatMessage
import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable, so callers must null-check each.
 */
data class GetMessagesEntity(
    @SerializedName("total_count")
    val totalCount: Int?,
    @SerializedName("messages")
    val messages: List<ChatMessage>?,
    @SerializedName("chat")
    val chat: ChatEntity?
)
