// Stand-in for the backend's orders socket, for tests and the start command; not the real server.
// A socket.io server (Engine.IO 4 over WebSocket only, as the app's SocketIoClient connects) on 127.0.0.1 at
// its own port: the client's "setIdentifier" {clientKey, identifier} names the user by the update_hash of the
// user's profile, and the server then sends "message" {ident_key, data: {orders}} (OrdersSocketEntity) with the
// user's current orders, at once and whenever one of the user's orders changes (placed, moved on, cancelled).
package standin

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

internal class OrdersSocket(private val b: Backend) {
    private val views = Views(b)
    private val gson = Gson()
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val connections = mutableListOf<Connection>()

    /** The URL the profile gives the app (update_hash_url). */
    val url: String get() = "http://127.0.0.1:${server.localPort}/"

    fun start(): OrdersSocket {
        Thread({
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                Thread({ Connection(socket).run() }, "standin-socket").apply { isDaemon = true }.start()
            }
        }, "standin-socket-accept").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        server.close()
        synchronized(connections) { connections.toList() }.forEach { it.close() }
    }

    /** Sends the owner's current orders, and [changed] with them, to the owner's connections; the caller holds the backend. */
    fun orderChanged(changed: Order) = send(changed.owner, changed)

    private fun send(owner: String, changed: Order?) {
        val orders = (b.ordersOf(owner).filter { !b.isFinished(it) } + listOfNotNull(changed)).distinctBy { it.id }
        val payload = mapOf("ident_key" to "all-orders", "data" to mapOf("orders" to orders.map { views.order(it) }))
        val packet = "42" + gson.toJson(listOf("message", payload))
        synchronized(connections) { connections.filter { it.owner == owner } }.forEach { it.sendText(packet) }
    }

    private inner class Connection(private val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream())
        private val output: OutputStream = socket.getOutputStream()
        @Volatile var owner: String? = null

        fun run() {
            try {
                if (!handshake()) return
                synchronized(connections) { connections += this }
                // Engine.IO open; the heartbeat is left to outlast any test.
                sendText("0" + gson.toJson(mapOf("sid" to UUID.randomUUID().toString(), "upgrades" to emptyList<String>(),
                    "pingInterval" to 600_000, "pingTimeout" to 600_000, "maxPayload" to 1_000_000)))
                while (true) {
                    val (opcode, data) = readFrame() ?: break
                    when (opcode) {
                        1 -> onPacket(String(data, Charsets.UTF_8))
                        8 -> break
                        9 -> sendFrame(10, data)
                    }
                }
            } catch (_: Exception) {
            } finally {
                close()
            }
        }

        fun close() {
            synchronized(connections) { connections -= this }
            runCatching { socket.close() }
        }

        private fun handshake(): Boolean {
            val lines = generateSequence { readLine() }.takeWhile { it.isNotEmpty() }.toList()
            val key = lines.firstNotNullOfOrNull { l -> l.takeIf { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }?.substringAfter(':')?.trim() }
            if (lines.firstOrNull()?.contains("/socket.io/") != true || key == null) {
                output.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray()); return false
            }
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            output.flush()
            return true
        }

        private fun readLine(): String {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0 || c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        /** Engine.IO packets: 2 ping, 4 message with socket.io 0 connect / 2 event. */
        private fun onPacket(packet: String) {
            when {
                packet == "2" -> sendText("3")
                packet.startsWith("40") -> sendText("40" + gson.toJson(mapOf("sid" to UUID.randomUUID().toString())))
                packet.startsWith("42") -> {
                    val event = JsonParser.parseString(packet.substring(2)).asJsonArray
                    if (event[0].asString == "setIdentifier") synchronized(b) {
                        val user = b.userBySocketHash(event[1].asJsonObject.str("identifier"))
                        owner = user?.let { b.userCartKey(it) }
                        owner?.let { send(it, null) }
                    }
                }
            }
        }

        private fun readFrame(): Pair<Int, ByteArray>? {
            val first = input.read()
            if (first < 0) return null
            val second = input.readUnsignedByte()
            var length = (second and 0x7f).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val data = ByteArray(length.toInt()).also { input.readFully(it) }
            if (mask != null) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
            return (first and 0x0f) to data
        }

        fun sendText(text: String) = sendFrame(1, text.toByteArray(Charsets.UTF_8))

        private fun sendFrame(opcode: Int, data: ByteArray) = synchronized(output) {
            runCatching {
                output.write(0x80 or opcode)
                when {
                    data.size < 126 -> output.write(data.size)
                    data.size < 65536 -> { output.write(126); output.write(data.size shr 8); output.write(data.size and 0xff) }
                    else -> { output.write(127); for (i in 7 downTo 0) output.write(((data.size.toLong() shr (8 * i)) and 0xff).toInt()) }
                }
                output.write(data)
                output.flush()
            }
        }
    }
}
