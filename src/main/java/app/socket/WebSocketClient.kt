/*
 * Keeps one OkHttp WebSocket open to a configurable server, sends a "start" message with client
 * info when it opens and a "ping" every 10 seconds, and passes "connected" and "confirm" replies
 * on to observers. openConnection subscribes an Observable: creating it opens the socket and
 * disposing it closes the socket. OkHttp listener callbacks then parse each text or binary frame
 * into an OutgoingMessage and route it through handleMessage. Two flags are shared: connected
 * means a connection is wanted, open means a socket exists, and reconnect only reopens while
 * connected is still true. openConnection must run before updateConnection or any callback, since
 * emitter, url and info are lateinit.
 */
package app.socket

import app.network.ConnectionConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

class WebSocketClient : WebSocketListener() {

    /**
     * Item sent to addObserver observers; action is "connected" or "confirm", and message holds
     * the confirm body or null.
     */
    data class AuthMessage(
        val action: String,
        val message: String?,
    )

    /**
     * Client data sent with the "start" message
     * @param phone for authorization
     * @param type sent to the server as "transport"
     */
    data class Info(
        @SerializedName("phone")
        val phone: String,
        @SerializedName("transport")
        val type: String
    )

    /**
     * Lifecycle signal pushed into the emitter; throwable is set only for ERROR and cannot be read
     * from outside.
     */
    class ConnectionEvent(val type: EventType, private val throwable: Throwable? = null) {
        enum class EventType {
            OPENED,
            CLOSED,
            ERROR
        }
    }

    private val logger = Logger.getLogger(WebSocketClient::class.java.name)

    /**
     * True from the moment connect creates a socket until disconnect closes it, so neither runs
     * twice in a row.
     */
    private var open = false

    /**
     * A PublishSubject, so an observer added later gets only messages emitted after it subscribes.
     */
    private val stateSubject = io.reactivex.subjects.PublishSubject.create<AuthMessage>()

    private val config by lazy {
        ConnectionConfig()
    }

    /**
     * OkHttpClient
     */
    private val client = OkHttpClient.Builder()
        .sslSocketFactory(config.sslSocketFactory(), config.trustManager())
        .readTimeout(10000, TimeUnit.SECONDS)
        .writeTimeout(10000, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .build()

    private val reconnectDelayMs = 5000L

    private lateinit var webSocket: WebSocket

    /**
     * Server address
     */
    lateinit var url: String

    //region Event
    private lateinit var emitter: ObservableEmitter<ConnectionEvent>


    //region UserState (data)
    private var connected = false
    /**
     * Set when the openConnection subscription starts and cleared when it is disposed, so it
     * tracks whether a connection is wanted, not whether the socket is up.
     */
    val isConnected: Boolean get() = connected

    private var pingSubscription: Disposable? = null

    private var errorSubscription: Disposable? = null

    lateinit var info: Info

    fun addObserver(observer: Observer<AuthMessage>) {
        stateSubject.subscribe(observer)
    }

    //endregion

    //region Connection
    fun updateConnection(url: String, info: Info) {
        // Reading url and info requires an earlier openConnection, as unset lateinit properties
        // throw; data class equality compares phone and type, and when nothing changed the running
        // connection is kept.
        if (url != this.url || info != this.info) {
            // Disposing first closes the old socket and clears open, so connect opens a fresh one
            // instead of logging "Already connected".
            disposeErrorSubscription()
            openConnection(url, info)
        }
    }

    fun openConnection(url: String, info: Info) {
        this.url = url
        this.info = info
        // Nothing happens until subscribe; the create block then stores the emitter, marks the
        // connection as wanted and opens the socket, and disposal later runs disconnect.
        errorSubscription = Observable
            .create<ConnectionEvent> {
                emitter = it
                connected = true
                connect()
            }
            .doOnDispose {
                disconnect()
                connected = false
            }
            .doOnError {
                logger.log(Level.WARNING, it.localizedMessage)
            }
            .subscribe {
                // Connection events need no further handling here
                when (it.type) {
                    ConnectionEvent.EventType.OPENED -> {}
                    ConnectionEvent.EventType.CLOSED -> {}
                    ConnectionEvent.EventType.ERROR -> {}
                }
            }
    }

    fun disposeErrorSubscription() {
        errorSubscription?.dispose()
    }

    private fun disconnect() {
        // A call before any connect, or a repeated call, is only logged, because webSocket may be
        // unset or already closed.
        if (open) {
            logger.log(Level.INFO, "Disconnecting...")
            pingSubscription?.dispose()
            webSocket.close(1000, "")
            open = false
        } else {
            logger.log(Level.INFO, "Already disconnected")

        }
    }

    private fun connect() {
        if (!open) {
            logger.log(Level.INFO, "Connecting...")
            /**
             * WebSocket request to our server
             */
            val request = Request.Builder()
                .url(url)
                .build()
            // This object is the listener, so every callback below comes from a socket created
            // here.
            webSocket = client.newWebSocket(request, this)
            open = true
            pingSubscription?.dispose()
            // An initial delay of 0 sends the first ping at once, then one every 10 seconds; the
            // previous timer is disposed so only one runs, and each tick sends to whichever socket
            // webSocket holds at that moment.
            pingSubscription = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribe {
                    webSocket.send(compileMessage(OutgoingMessage(command = "ping")))
                }
        } else {
            logger.log(Level.INFO, "Already connected")
        }
    }

    private fun reconnect() {
        // Waits reconnectDelayMs on the calling thread; the second check skips reopening if the
        // subscription was disposed during the wait.
        if (connected) {
            disconnect()
            Thread.sleep(reconnectDelayMs)
            if (connected) connect()
        }
    }
    //endregion

    //region Listener
    override fun onClosed(socket: WebSocket, code: Int, reason: String) {
        emitter.onNext(ConnectionEvent(ConnectionEvent.EventType.CLOSED))
        logger.log(Level.INFO, "onClosed reason: $reason, code: $code")
        // The identity check ignores callbacks from an older socket that connect has replaced, so
        // only the current socket triggers a reconnect.
        if (socket === this.webSocket) reconnect()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Answering the server's close frame completes the closing handshake, after which OkHttp
        // calls onClosed.
        webSocket.close(code, reason)
        logger.log(Level.INFO, "onClosing reason: $reason, code: $code")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        emitter.onNext(ConnectionEvent(ConnectionEvent.EventType.ERROR, t))
        logger.log(Level.INFO, "onFailure", t)
        if (webSocket === this.webSocket) reconnect()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        logger.log(Level.INFO, "onMessage() $text")
        handleMessage(parseMessage(text))
    }

    override fun onOpen(socket: WebSocket, response: Response) {
        val headers = HashMap<String, Any>().apply { put("body",info) }
        // Sends on the stored socket rather than the argument; info is not a String, so Gson turns
        // it into an object, giving {"action":"start","body":{"phone":…,"transport":…}} with its
        // SerializedName keys.
        this.webSocket.send(compileMessage(OutgoingMessage(command = "start", headers)))
        logger.log(Level.INFO, "onOpen")
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        logger.log(Level.INFO, "onMessage() $bytes")
        handleMessage(parseMessage(bytes.utf8()))
    }
    //endregion

    class OutgoingMessage {
        /**
         * Used both for frames to send and for parsed incoming frames; headers become top-level
         * JSON fields and payload goes under "payload".
         */
        var headers: Map<String, Any> = HashMap()
            private set
        var command: String
            private set
        var payload: Any? = null
            private set

        constructor(command: String) {
            this.command = command
        }

        constructor(command: String, headers: Map<String, Any>) {
            this.command = command
            this.headers = headers
        }

        constructor(command: String, headers: Map<String, Any>, payload: String) {
            this.command = command
            this.headers = headers
            this.payload = payload
        }
    }

    //region Parse
    private fun parseMessage(data: String?): OutgoingMessage {
        // Null or blank text becomes command "UNKNOWN", which handleMessage ignores; otherwise a
        // missing "action" makes getString throw JSONException.
        if (data != null && !data.isBlank()) {
            val json = JSONObject(data)
            val action = json.getString("action")
            // Only "confirm" fills body from the "body" field; every other action keeps an empty
            // payload string.
            var body: String = ""

            when(action) {
                "confirm" -> body = json.getString("body")
                "pong" -> {}
            }

            return OutgoingMessage(
                command = action,
                headers = HashMap(),
                payload = body
            )
        } else {
            return OutgoingMessage(command = "UNKNOWN")
        }
    }

     private fun compileMessage(outgoingMessage: OutgoingMessage): String {
         val o = JsonObject()
            if (outgoingMessage.command != null) {
                o.addProperty("action", outgoingMessage.command)
            }
            // String headers become JSON strings and other values go through Gson; a ping has no
            // headers and a null payload, so it compiles to {"action":"ping"}.
            for (h in outgoingMessage.headers) {
                if (h.value is String) {
                    o.addProperty(h.key, h.value as String)
                } else {
                    o.add(h.key, Gson().toJsonTree(h.value).deepCopy())
                }
            }
            if (outgoingMessage.payload != null) {
                o.add("payload", Gson().toJsonTree(outgoingMessage.payload))
            }

         logger.log(Level.INFO, "compileMessage $o")

            return o.toString()
    }
    //endregion

    //region Handler
    private fun handleMessage(outgoingMessage: OutgoingMessage) {
        // Commands other than "connected" and "confirm", including "pong" and "UNKNOWN", only
        // reach the log below.
        when(outgoingMessage.command) {
            "connected" -> {
                // Connection message
                emitter.onNext(ConnectionEvent(ConnectionEvent.EventType.OPENED))
                stateSubject.onNext(AuthMessage("connected",null))
            }
            "confirm" -> {
                // Auth state response
                stateSubject.onNext(AuthMessage("confirm",outgoingMessage.payload.toString()))
            }
            "pong" -> {
                // Ping state response
            }
            "UNKNOWN" -> {
                // Unknown state response
            }
        }
        logger.log(Level.INFO,"onMessage payload: ${outgoingMessage.payload}, headers:${outgoingMessage.headers}, command: ${outgoingMessage.command}")
    }
    //endregion
}
