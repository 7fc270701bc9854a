package app.api.chat

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A support chat message as user/getMessages and the chat socket send it. */
data class ChatMessage(
    @SerializedName("name")
    val name: String?,
    @SerializedName("date")
    val date: Date,
    @SerializedName("body")
    val body: String?,
    @SerializedName("has_attachment")
    val hasAttachment: Boolean,
    @SerializedName("attachments")
    val attachments: List<Attachment>?,
    @SerializedName("is_user")
    val isUser: Boolean?,
    @SerializedName("id")
    val id: String? = null
) {

    /** A file sent with a message. */
    data class Attachment(
        @SerializedName("link")
        val link: String?,
        @SerializedName("date_created")
        val dateCreated: String?,
        @SerializedName("file_name")
        val fileName: String?,
        @SerializedName("type")
        val type: String?
    )
}
