package chats

/**
 * A support chat message ready to show: the author, the raw time in milliseconds, the day (with
 * the year when it is not this year) and the time as text, the text, whether files came with it
 * and which, and whether the user wrote it.
 */
data class ChatMessage(
    val name: String?,
    val timestamp: Long,
    val dateCreated: String,
    val timeCreated: String,
    val body: String?,
    val attachment: Boolean,
    val replies: List<MessageAttachment>?,
    val isUser: Boolean
) {
    /** A file sent with a message. */
    data class MessageAttachment(
        val link: String?,
        val dateCreated: String?,
        val fileName: String?,
        val type: String?
    )
}
