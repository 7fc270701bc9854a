/*
 * Converts chat entities and messages into the chats model and turns each message's date into
 * display strings for day and month, an optional year, and time. Attachments go through
 * mapReplies. All instances share the three date formats held in the companion object.
 */
package app.mapper

import app.request.CalendarUtils
import chat.ChatEntity
import chats.Chat
import app.api.chat.ChatMessage
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ChatMapper {

    fun mapMessages(entities: List<ChatMessage>?): List<chats.ChatMessage> {
        // Null input gives an empty list.
        return entities?.map(::mapReview) ?: mutableListOf()
    }


    fun mapChat(entity: ChatEntity): Chat {
        return Chat(
            canCreateRequest = entity.closeRequest,
            votedRank = entity.vote,
            isClosed = entity.closed,
            config = Chat.Config(entity.config.key, entity.config.value)
        )
    }


    fun mapReplyComment(entity: ChatMessage.Attachment): chats.ChatMessage.MessageAttachment {
        return chats.ChatMessage.MessageAttachment(
            link = entity.link,
            dateCreated = entity.dateCreated,
            fileName = entity.fileName,
            type = entity.type,
        )
    }

    /**
     * timestamp keeps the raw milliseconds while the display strings come from the shared formats,
     * and a missing isUser flag counts as true.
     */
    fun mapReview(entity: ChatMessage): chats.ChatMessage {
        return chats.ChatMessage(
            name = entity.name,
            timestamp = entity.date.time,
            // The year is shown only for messages outside the current year
            dateCreated = if (CalendarUtils.isSameYear(entity.date.time)) {
                synchronized(dayMonthFormat) { dayMonthFormat.format(entity.date) }
            } else {
                synchronized(dayMonthYearFormat) { dayMonthYearFormat.format(entity.date) }
            },
            timeCreated = synchronized(timeFormat) { timeFormat.format(entity.date) },
            body = entity.body,
            attachment = entity.hasAttachment,
            replies = mapReplies(entity.attachments),
            isUser = entity.isUser ?: true,
            serverId = entity.id,
        )
    }

    /**
     * Unlike mapReviews, null attachments stay null.
     */
    fun mapReplies(attachments: List<ChatMessage.Attachment>?): List<chats.ChatMessage.MessageAttachment>? {
        return attachments?.map(::mapReplyComment)
    }


    companion object {

        /**
         * The formats take the default locale at the moment the companion is first initialised, so
         * month names follow that locale; HH:mm gives 24-hour time with two-digit hours and
         * minutes.
         */
        private val dayMonthFormat: DateFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
        private val dayMonthYearFormat: DateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        private val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    }
}
