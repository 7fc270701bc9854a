// Stand-in for the backend's login (auth) socket, for tests and the start command; not the real server.
// A plain WebSocket server on 127.0.0.1 at its own port (user/clientAuthSocket gives its URL as socket), speaking the JSON
// frames of the app's app/socket/WebSocketClient.kt: the client's {"action":"start","body":{phone, transport}} waits for
// the messenger login of that phone that user/clientAuthSocket started and is answered {"action":"connected"};
// {"action":"ping"} is answered {"action":"pong"}. When the user confirms the login in the messenger (the bot,
// Backend.confirmMessengerLogin), the phone's connections get {"action":"confirm","body":ext}, ext being the JSON text of
// {phone, hash, transport, externalUserId} that user/registerCheck then takes; a connection that starts after the
// confirmation gets it at once.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal class AuthSocketServer(private val b: Backend) : WebSocketServer("standin-auth") {
    private val gson = Gson()

    /** The URL user/clientAuthSocket gives the app (socket). */
    val url: String get() = "ws://127.0.0.1:$port/auth"

    fun start(): AuthSocketServer = apply { startServer() }

    /** Sends the confirmation of [login] to the connections waiting on its phone; the caller holds the backend. */
    fun confirmed(login: MessengerLogin) {
        val ext = mapOf("phone" to login.phone, "hash" to login.hash, "transport" to login.transport, "externalUserId" to login.externalUserId)
        val frame = gson.toJson(mapOf("action" to "confirm", "body" to gson.toJson(ext)))
        connectionsOf(login.phone).forEach { it.sendText(frame) }
    }

    override fun accepts(requestLine: String) = requestLine.contains("/auth")

    /** A connection's owner is the phone key of the login it waits for. */
    override fun onText(connection: Connection, text: String) {
        val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        when (frame.str("action")) {
            "ping" -> connection.sendText("""{"action":"pong"}""")
            "start" -> synchronized(b) {
                val info = frame.get("body")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                val login = b.messengerLogins[phoneKey(info.str("phone"))] ?: return
                connection.owner = login.phone
                connection.sendText("""{"action":"connected"}""")
                if (login.externalUserId != null) confirmed(login)
            }
        }
    }
}
