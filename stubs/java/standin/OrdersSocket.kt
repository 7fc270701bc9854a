// Stand-in for the backend's orders socket, for tests and the start command; not the real server.
// A socket.io server (Engine.IO 4 over WebSocket only, as the app's SocketIoClient connects) on 127.0.0.1 at
// its own port: the client's "setIdentifier" {clientKey, identifier} names the user by the update_hash of the
// user's profile, and the server then sends "message" {ident_key, data: {orders}} (OrdersSocketEntity) with the
// user's current orders, at once and whenever one of the user's orders changes (placed, moved on, cancelled).
package standin

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.UUID

internal class OrdersSocket(private val b: Backend) : WebSocketServer("standin-socket") {
    private val views = Views(b)
    private val gson = Gson()

    /** The URL the profile gives the app (update_hash_url). */
    val url: String get() = "http://127.0.0.1:$port/"

    fun start(): OrdersSocket = apply { startServer() }

    /** Sends the owner's current orders, and [changed] with them, to the owner's connections; the caller holds the backend. */
    fun orderChanged(changed: Order) = send(changed.owner, changed)

    private fun send(owner: String, changed: Order?) {
        val orders = (b.ordersOf(owner).filter { !b.isFinished(it) } + listOfNotNull(changed)).distinctBy { it.id }
        val payload = mapOf("ident_key" to "all-orders", "data" to mapOf("orders" to orders.map { views.order(it) }))
        val packet = "42" + gson.toJson(listOf("message", payload))
        connectionsOf(owner).forEach { it.sendText(packet) }
    }

    override fun accepts(requestLine: String) = requestLine.contains("/socket.io/")

    /** Engine.IO open; the heartbeat is left to outlast any test. */
    override fun onOpen(connection: Connection) {
        connection.sendText("0" + gson.toJson(mapOf("sid" to UUID.randomUUID().toString(), "upgrades" to emptyList<String>(),
            "pingInterval" to 600_000, "pingTimeout" to 600_000, "maxPayload" to 1_000_000)))
    }

    /** Engine.IO packets: 2 ping, 4 message with socket.io 0 connect / 2 event; a connection's owner is the user's cart key. */
    override fun onText(connection: Connection, text: String) {
        when {
            text == "2" -> connection.sendText("3")
            text.startsWith("40") -> connection.sendText("40" + gson.toJson(mapOf("sid" to UUID.randomUUID().toString())))
            text.startsWith("42") -> {
                val event = JsonParser.parseString(text.substring(2)).asJsonArray
                if (event[0].asString == "setIdentifier") synchronized(b) {
                    val user = b.userBySocketHash(event[1].asJsonObject.str("identifier"))
                    connection.owner = user?.let { b.userCartKey(it) }
                    user?.let { send(b.userCartKey(it), null) }
                }
            }
        }
    }
}
