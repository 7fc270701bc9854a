/*
 * Wraps a list of chat messages. count and offset are private constructor properties, and equality
 * is by reference.
 */
package app.model2

import chats.ChatMessage

class MessagePage(
    val messages: List<ChatMessage>,
    private val count: Int,
    private val offset: Int
)
