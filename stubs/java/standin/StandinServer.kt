// Stand-in for the app's backend, for tests and the start command; not the real server.
// An in-process HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver, JSON by Gson) that answers the
// endpoints of the app's Retrofit services (ru/obterel/android/network/service/*.kt) from the state in
// Backend.kt. Endpoints are listed in Routes.kt; the orders socket (OrdersSocket.kt) runs beside it at its own port,
// and so do the support chat socket (ChatSocketServer.kt) and the messenger login's socket (AuthSocketServer.kt).
//
//   val server = StandinServer().start()      // seed from the class path resource standin/seed.json
//   ... point the app's base URL at server.baseUrl, e.g. "http://127.0.0.1:PORT/" ...
//   server.lastSmsCode("79000000001")          // the code "sent" by user/register
//   server.confirmInMessenger(link)            // the user confirms a messenger login in the bot the app's link opened
//   server.answerInChat(phone, "Hello")        // support answers in the user's chat; askWhetherSolved, finishChat
//   server.stop()
//
// The cart is chosen by the Shared-Cart header, else by the logged-in user, else it is the one anonymous
// cart. The user is found by the token from user/registerCheck, sent in the AUTH_HEADER header (the app's
// code does not show that header's name; "Bearer " before the token is allowed).
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One HTTP request as the routes see it. */
class Request(val method: String, val path: String, val query: Map<String, String>, private val headers: Headers, val body: ByteArray) {
    val text: String = body.toString(Charsets.UTF_8)
    val element: JsonElement? by lazy { if (text.isBlank()) null else runCatching { JsonParser.parseString(text) }.getOrNull() }
    val json: JsonObject by lazy { element?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject() }
    fun header(name: String): String? = headers.getFirst(name)
    fun int(name: String): Int? = query[name]?.toIntOrNull()
    /** The bytes of the multipart/form-data part named [name], if the request has it. */
    fun part(name: String): ByteArray? {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        // ISO 8859-1 keeps one char for each byte, so the part's bytes come back unchanged
        val part = String(body, Charsets.ISO_8859_1).split("--$boundary").firstOrNull { it.contains("name=\"$name\"") } ?: return null
        return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }
}

/** A handler's result when the reply has no body (Retrofit's Response<Void> and Single<Unit>). */
object NoContent

class StandinServer @JvmOverloads constructor(seedJson: String = defaultSeed()) {
    private val backend = Backend(seedJson)
    private val routes = Routes(backend)
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var socket: OrdersSocket? = null
    private var chatSocket: ChatSocketServer? = null
    private var authSocket: AuthSocketServer? = null
    private val received = mutableListOf<String>()

    /** Starts listening on 127.0.0.1 at a free port. */
    fun start(): StandinServer {
        check(server == null) { "already started" }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "standin-http").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            createContext("/") { handle(it) }
            setExecutor(pool)
            start()
        }
        executor = pool
        synchronized(backend) { backend.baseUrl = baseUrl }
        socket = OrdersSocket(backend).start().also { s ->
            synchronized(backend) { backend.socketUrl = s.url; backend.orderChanged = s::orderChanged }
        }
        chatSocket = ChatSocketServer(backend).start().also { c ->
            synchronized(backend) { backend.chatUrl = c.url; backend.chatMessageSent = c::send }
        }
        authSocket = AuthSocketServer(backend).start().also { a ->
            synchronized(backend) { backend.authSocketUrl = a.url; backend.messengerLoginConfirmed = a::confirmed }
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        socket?.stop()
        socket = null
        chatSocket?.stop()
        chatSocket = null
        authSocket?.stop()
        authSocket = null
        executor?.shutdownNow()
        server = null
        executor = null
    }

    val port: Int get() = checkNotNull(server) { "not started" }.address.port

    /** The base URL to give the app, ending with '/'. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The last code "sent" to [phone] by user/register and not yet used; null if none. */
    fun lastSmsCode(phone: String): String? = synchronized(backend) { backend.lastSmsCode(phone) }

    /**
     * The user opens [link] (a bot's link of user/clientAuthSocket, as the app opened it) in the messenger and confirms
     * the login there: the auth socket tells the app.
     */
    fun confirmInMessenger(link: String) = synchronized(backend) { backend.confirmMessengerLogin(link); Unit }

    /** The bodies received by POST mobile-log, oldest first. */
    fun mobileLogs(): List<JsonObject> = synchronized(backend) { backend.mobileLogs.map { it.deepCopy() } }

    /** The bodies received by POST info/feedback, oldest first. */
    fun feedback(): List<JsonObject> = synchronized(backend) { backend.feedback.map { it.deepCopy() } }

    /** "METHOD path?query" of every request received, oldest first. */
    fun requests(): List<String> = synchronized(received) { received.toList() }

    /** This version of the app is locked: info/settings (and the banners) say an update is required. */
    fun lockVersion() = synchronized(backend) { backend.seed.obj("settings")!!.addProperty("is_lock_version", true) }

    /** The restaurant runs out of product [id]: it is no longer available (a cart line of it is in the stop list). */
    fun runOut(id: Int) = synchronized(backend) { backend.product(id).addProperty("_available", false) }

    /** The restaurant changes an ingredient of product [id]: change [changeId], told by [message], is to be approved before ordering. */
    fun changeIngredient(id: Int, changeId: Int, message: String) = synchronized(backend) {
        backend.product(id).add("_ingredient_change", JsonObject().apply { addProperty("id", changeId); addProperty("message", message) })
    }

    /** Moves an order to its next status; at the last one it is complete. Returns the new status id. */
    fun advanceOrder(orderId: Int): Int = synchronized(backend) {
        backend.advanceOrder(orderId).let { backend.statuses[it.statusIndex].int("id")!! }
    }

    /** The banknote the order [orderId] is paid with in cash (change_from), if change was asked for. */
    fun changeFrom(orderId: Int): Int? = synchronized(backend) { backend.orders.firstOrNull { it.id == orderId }?.changeFrom }

    /** The next request to [path] (e.g. "info/settings") fails as the server's own fault would: 500. */
    fun failNext(path: String) = synchronized(received) { failing += path.trim('/') }
    private val failing = mutableSetOf<String>()

    /** How many lines the carts hold, all users' together: the app adds to the cart in the background. */
    fun cartLines(): Int = synchronized(backend) { backend.carts.values.sumOf { it.lines.size } }

    /** The score that order [orderId] was rated with (orders/score's order_score), null while it is not rated. */
    fun orderScore(orderId: Int): JsonObject? = synchronized(backend) { backend.orders.firstOrNull { it.id == orderId }?.score?.deepCopy() }

    /** Support answers the user with [phone] in the chat: [text] joins the user's messages and goes over the chat socket. */
    fun answerInChat(phone: String, text: String) = synchronized(backend) { backend.chatMessage(chatUser(phone), text, null, fromUser = false) }

    /** Support asks the user with [phone] whether the question is solved. */
    fun askWhetherSolved(phone: String) = checkNotNull(chatSocket).act(synchronized(backend) { chatUser(phone).id }, "vote")

    /** Support closes the chat of the user with [phone]: it is no longer open, and the app is told. */
    fun finishChat(phone: String) = checkNotNull(chatSocket).act(synchronized(backend) { chatUser(phone).id.also { backend.openedChats.remove(it) } }, "finish")

    /** The score the user with [phone] gave the chat (chat/vote), null while not rated. */
    fun chatScore(phone: String): Int? = synchronized(backend) { backend.chatScores[chatUser(phone).id] }

    /** Whether the user with [phone] has a chat open (chat/start, until chat/finish or support closes it). */
    fun chatOpen(phone: String): Boolean = synchronized(backend) { backend.openedChats.containsKey(chatUser(phone).id) }

    private fun chatUser(phone: String): User = backend.userByPhone(phone) ?: throw IllegalArgumentException("No user $phone")

    /** Ids of the orders placed so far, oldest first. */
    fun orderIds(): List<Int> = synchronized(backend) { backend.orders.map { it.id } }

    private fun handle(exchange: HttpExchange) {
        try {
            val uri = exchange.requestURI
            synchronized(received) { received += "${exchange.requestMethod} ${uri.rawPath}${uri.rawQuery?.let { "?$it" } ?: ""}" }
            val request = Request(
                exchange.requestMethod.uppercase(), uri.rawPath.trim('/'), parseQuery(uri.rawQuery),
                exchange.requestHeaders, exchange.requestBody.readBytes()
            )
            val (status, payload) = try {
                if (synchronized(received) { failing.remove(request.path) }) throw IllegalStateException("failure of the server")
                200 to synchronized(backend) { routes.dispatch(request) }
            } catch (e: ApiError) {
                e.status to mapOf("success" to false, "error_code" to e.code, "error_message" to e.message)
            } catch (e: CartError) {
                200 to mapOf("success" to false, "error_code" to e.code, "error_message" to e.message)
            } catch (e: Exception) {
                500 to mapOf("success" to false, "error_code" to "internal", "error_message" to e.toString())
            }
            if (payload === NoContent) {
                exchange.sendResponseHeaders(status, -1)
            } else if (payload is ByteArray) {
                exchange.responseHeaders.set("Content-Type", "image/png")
                exchange.sendResponseHeaders(status, payload.size.toLong())
                exchange.responseBody.use { it.write(payload) }
            } else {
                val bytes = gson.toJson(payload).toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        } finally {
            exchange.close()
        }
    }

    companion object {
        /** The header that carries the token returned by user/registerCheck. */
        const val AUTH_HEADER = "Authorization"

        fun defaultSeed(): String =
            checkNotNull(StandinServer::class.java.getResourceAsStream("/standin/seed.json")) { "standin/seed.json is not on the class path" }
                .use { it.readBytes().toString(Charsets.UTF_8) }

        private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore('=')
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /** The start command: runs the stand-in until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandinServer().start()
            println("Stand-in backend at ${server.baseUrl}")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}
