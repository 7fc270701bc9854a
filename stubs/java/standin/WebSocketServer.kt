// Part of the stand-in backend, for tests and the start command; not a real server.
// A plain WebSocket server (RFC 6455: the HTTP upgrade, text, ping and close frames) on 127.0.0.1 at its own port,
// one thread a connection; the orders socket (OrdersSocket.kt), the chat socket (ChatSocketServer.kt) and the
// messenger login's socket (AuthSocketServer.kt) speak their own protocols over it.
package standin

import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64

internal abstract class WebSocketServer(private val threadName: String) {
    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val connections = mutableListOf<Connection>()

    val port: Int get() = server.localPort

    protected fun startServer() {
        Thread({
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                Thread({ Connection(socket).run() }, threadName).apply { isDaemon = true }.start()
            }
        }, "$threadName-accept").apply { isDaemon = true }.start()
    }

    fun stop() {
        server.close()
        synchronized(connections) { connections.toList() }.forEach { it.close() }
    }

    /** The open connections whose [Connection.owner] is [owner]. */
    protected fun connectionsOf(owner: Any): List<Connection> = synchronized(connections) { connections.filter { it.owner == owner } }

    /** Whether the upgrade request whose first line is [requestLine] is for this server. */
    protected open fun accepts(requestLine: String): Boolean = true

    /** Called once the connection is upgraded, before its first frame is read. */
    protected open fun onOpen(connection: Connection) {}

    protected abstract fun onText(connection: Connection, text: String)

    inner class Connection(private val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream())
        private val output: OutputStream = socket.getOutputStream()
        /** Whose connection this is (a user id, a cart key), once the client has said so; null until then. */
        @Volatile var owner: Any? = null

        fun run() {
            try {
                if (!handshake()) return
                synchronized(connections) { connections += this }
                onOpen(this)
                while (true) {
                    val (opcode, data) = readFrame() ?: break
                    when (opcode) {
                        1 -> onText(this, String(data, Charsets.UTF_8))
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

        private fun handshake(): Boolean {
            val lines = generateSequence { readLine() }.takeWhile { it.isNotEmpty() }.toList()
            val key = lines.firstNotNullOfOrNull { l -> l.takeIf { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }?.substringAfter(':')?.trim() }
            if (!accepts(lines.firstOrNull().orEmpty()) || key == null) {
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
