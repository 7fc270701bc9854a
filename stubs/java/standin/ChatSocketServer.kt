// Stand-in for the backend's support chat socket, for tests and the start command; not the real server.
// A plain WebSocket server on 127.0.0.1 at its own port (chat/start gives its URL as chat_config.url), speaking the JSON
// frames of the app's app/socket/ChatSocket.kt: the client's {"action":"start","body":chat_info} joins the chat of the
// user whose token chat_info carries and is answered {"action":"connected"}; {"action":"ping"} is answered
// {"action":"pong"}; a message of the user's (chat/sendMessage, chat/sendFile) or support's is delivered to that chat's
// connections as {"action":"message","body":"[ChatMessage]"} (the body is the JSON text of a list of messages). Support
// asks whether the question is solved with {"action":"vote"} and closes the chat with {"action":"finish"}.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal class ChatSocketServer(private val b: Backend) : WebSocketServer("standin-chat") {
    private val gson = Gson()

    /** The URL chat/start gives the app (chat_config.url). */
    val url: String get() = "ws://127.0.0.1:$port/chat"

    fun start(): ChatSocketServer = apply { startServer() }

    /** Delivers [message] (ChatMessage) to the connections of user [userId]'s chat. */
    fun send(userId: Int, message: Map<String, Any?>) = deliver(userId, mapOf("action" to "message", "body" to gson.toJson(listOf(message))))

    /** Sends the frame {"action":[action]} ("vote", "finish") to the connections of user [userId]'s chat. */
    fun act(userId: Int, action: String) = deliver(userId, mapOf("action" to action))

    private fun deliver(userId: Int, frame: Map<String, Any?>) {
        val text = gson.toJson(frame)
        connectionsOf(userId).forEach { it.sendText(text) }
    }

    /** A connection's owner is the id of the user whose chat it joined. */
    override fun onText(connection: Connection, text: String) {
        val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        when (frame.str("action")) {
            "ping" -> connection.sendText("""{"action":"pong"}""")
            "start" -> {
                val info = frame.get("body")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                val user = synchronized(b) { b.userByToken(info.str("token")) }
                if (user != null && info.str("id") == "${user.id}") {
                    connection.owner = user.id
                    connection.sendText("""{"action":"connected"}""")
                }
            }
        }
    }
}
