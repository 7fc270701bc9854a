// Stand-in for the backend's support chat socket, for tests and the start command; not the real server.
// A plain WebSocket server on 127.0.0.1 at its own port (chat/start gives its URL as chat_config.url), speaking the JSON
// frames of the app's app/socket/ChatSocket.kt: the client's {"action":"start","body":chat_info} joins the chat of the
// user whose token chat_info carries and is answered {"action":"connected"}; {"action":"ping"} is answered
// {"action":"pong"}; a message sent by chat/sendMessage is delivered to that chat's connections as
// {"action":"message","body":"[ChatMessage]"} (the body is the JSON text of a list of messages).
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64

internal class ChatSocketServer(private val b: Backend) {
    private val gson = Gson()
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val connections = mutableListOf<Connection>()

    /** The URL chat/start gives the app (chat_config.url). */
    val url: String get() = "ws://127.0.0.1:${server.localPort}/chat"

    fun start(): ChatSocketServer {
        Thread({
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                Thread({ Connection(socket).run() }, "standin-chat").apply { isDaemon = true }.start()
            }
        }, "standin-chat-accept").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        server.close()
        synchronized(connections) { connections.toList() }.forEach { it.close() }
    }

    /** Delivers [message] (ChatMessage) to the connections of user [userId]'s chat. */
    fun send(userId: Int, message: Map<String, Any?>) {
        val frame = gson.toJson(mapOf("action" to "message", "body" to gson.toJson(listOf(message))))
        synchronized(connections) { connections.filter { it.userId == userId } }.forEach { it.sendText(frame) }
    }

    private inner class Connection(private val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream())
        private val output: OutputStream = socket.getOutputStream()
        @Volatile var userId: Int? = null

        fun run() {
            try {
                if (!handshake()) return
                synchronized(connections) { connections += this }
                while (true) {
                    val (opcode, data) = readFrame() ?: break
                    when (opcode) {
                        1 -> onText(String(data, Charsets.UTF_8))
                        8 -> { sendFrame(8, data); break }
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

        private fun onText(text: String) {
            val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            when (frame.str("action")) {
                "ping" -> sendText("""{"action":"pong"}""")
                "start" -> {
                    val info = frame.get("body")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                    val user = synchronized(b) { b.userByToken(info.str("token")) }
                    if (user != null && info.str("id") == "${user.id}") {
                        userId = user.id
                        sendText("""{"action":"connected"}""")
                    }
                }
            }
        }

        private fun handshake(): Boolean {
            val lines = generateSequence { readLine() }.takeWhile { it.isNotEmpty() }.toList()
            val key = lines.firstNotNullOfOrNull { l -> l.takeIf { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }?.substringAfter(':')?.trim() }
            if (key == null) {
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
