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
    val isUser: Boolean,
    /** The server's id of the message; push notifications about it carry the same id. */
    val serverId: String? = null
) {
    /** The id that tells messages apart: the server's, else the time and the author. */
    val id: String get() = serverId ?: "$timestamp:$name"

    fun id(): String = id

    fun timestamp(): Long = timestamp

    /** The day as text, shown above the messages of one day. */
    val date: String get() = dateCreated

    /** The time as text. */
    val time: String get() = timeCreated

    val text: String get() = body.orEmpty()

    /** Written by the user, so shown on the outgoing side. */
    val isOutgoing: Boolean get() = isUser

    /** The user's own messages count as read; the others are what the unread count is about. */
    val isRead: Boolean get() = isUser

    val attachments: List<MessageAttachment>? get() = replies

    /** A file sent with a message. */
    data class MessageAttachment(
        val link: String?,
        val dateCreated: String?,
        val fileName: String?,
        val type: String?
    ) {
        val url: String get() = link.orEmpty()
    }
}
