package app.model2

import app.model4.ChatMessage

class MessagePage(
    val messages: List<ChatMessage>,
    private val count: Int,
    private val offset: Int
)
