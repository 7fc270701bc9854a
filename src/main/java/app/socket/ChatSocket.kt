/*
 * Keeps one OkHttp web socket to a chat server and reports on it through two channels: connection
 * events go to the emitter of an observable, and parsed chat messages go to a PublishSubject.
 * open() subscribes that observable, and the subscription itself calls connect(), which opens the
 * socket with this object as listener and starts a ten-second ping. onOpen sends a "start" frame
 * that carries the chat. Text and binary frames pass through parseMessage and then handleMessage.
 * When the current socket fails or closes, reconnect waits and connects again only while the
 * observable is still subscribed. Both state flags are changed under this object's lock.
 */
package app.socket

import chatmodel.ChatInfo
import app.network.ConnectionConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

class ChatSocket : WebSocketListener() {

  /**
   * Assigned only when open()'s observable is subscribed, so a listener callback that arrives
   * before open() would fail on this lateinit property.
   */
  private lateinit var emitter: ObservableEmitter<ConnectionEvent>
  lateinit var url: String
  lateinit var chat: ChatInfo
  // true while the connection observable is subscribed; drives reconnects
  private var connected = false
  // true while a web socket has been opened and not yet closed
  private var connecting = false
  private var pingSubscription: Disposable? = null
  private var connectSubscription: Disposable? = null
  private val logger = Logger.getLogger(ChatSocket::class.java.name)
  private val headers = HashMap<String, String>()
  /**
   * A PublishSubject only gives each subscriber the messages emitted after it subscribed.
   */
  private val events: io.reactivex.subjects.PublishSubject<ChatSocket.ChatMessage> = io.reactivex.subjects.PublishSubject.create()
  private val sslConfig: ConnectionConfig by lazy {
    ConnectionConfig()
  }
  /**
   * The builder reads sslConfig while the object is being constructed, so the lazy
   * ConnectionConfig is created right away.
   */
  private val client: OkHttpClient = OkHttpClient.Builder().sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
      .readTimeout(10000, TimeUnit.SECONDS)
      .writeTimeout(10000, TimeUnit.SECONDS)
      .connectTimeout(10, TimeUnit.SECONDS)
      .build()

  /**
   * Slept on the thread that delivers the failure or close callback, before a new connect.
   */
  private val reconnectDelay: Long = 5000 // ms
  /**
   * Replaced by each connect(); callbacks compare their socket to this one by identity, so events
   * from an older socket are ignored.
   */
  private lateinit var webSocket: WebSocket

  val isConnected: Boolean
    get() = connected

  fun subscribe(observer: Observer<ChatSocket.ChatMessage>) {
    events.subscribe(observer)
  }

  fun open(url: String, chat: ChatInfo) {
    this.url = url
    this.chat = chat
    // Observable.create runs this block at subscribe time on the calling thread, so the socket is
    // opened while open() is still running.
    connectSubscription = Observable.create<ConnectionEvent> { e ->
      emitter = e
      connected = true
      connect()
    }
        .doOnDispose {
          synchronized(this@ChatSocket) {
            disconnect()
            connected = false
          }
        }
        .doOnError {
          logger.log(Level.WARNING, it.localizedMessage)
        }
        .subscribe {
          when (it.type) {
            ConnectionEvent.ConnectionEventType.OPENED -> {
            }
            else -> {
            }
          }
        }
  }

  fun cancelConnect() {
    connectSubscription?.dispose()
  }

  @Synchronized
  private fun connect() {
    // connecting stops a second socket and a second ping timer from starting while one socket is
    // still live.
    if (!connecting) {
      logger.log(Level.INFO, "Connecting...")
      val request = Request.Builder()
          .url(url)
          .build()
      webSocket = client.newWebSocket(request, this)
      connecting = true
      // ping scheduler
      pingSubscription?.dispose()
      // An initial delay of zero sends the first ping at once. Later pings are sent every ten
      // seconds on RxJava's computation scheduler.
      pingSubscription = Observable.interval(0, 10, TimeUnit.SECONDS)
          .subscribe { webSocket.send(buildJson(ChatFrame("ping"))) }
    } else {
      logger.log(Level.INFO, "Already connected")
    }
  }

  @Synchronized
  private fun disconnect() {
    if (connecting) {
      logger.log(Level.INFO, "Disconnecting...")
      pingSubscription?.dispose()
      // Code 1000 is the WebSocket normal-closure status.
      webSocket.close(1000, "")
      connecting = false
    } else {
      logger.log(Level.INFO, "Already disconnected")
    }
  }

  /**
   * The sleep happens outside the lock, so a dispose can run during the delay; connected is
   * checked again under the lock before connecting.
   */
  private fun reconnect() {
    if (connected) {
      disconnect()
      Thread.sleep(reconnectDelay)
      synchronized(this) {
        if (connected) {
          connect()
        }
      }
    }
  }

  class ChatFrame {

    val command: String
    val headers: Map<String, Any>
    var payload: Any? = null
      private set

    constructor(command: String) {
      this.command = command
      this.headers = HashMap<String, Any>()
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

    companion object ChatFrameDefaults {

      /**
       * Matches "key : value" pairs in which neither side contains a colon or whitespace.
       */
      private val HEADER_PATTERN = Pattern.compile("([^:\\s]+)\\s*:\\s*([^:\\s]+)")
    }
  }

  data class ChatMessage(val action: String, val message: String?)

  /**
   * throwable is set only through the second constructor, which onFailure uses for ERROR events.
   */
  class ConnectionEvent {

    enum class ConnectionEventType {
      OPENED,
      CLOSED,
      ERROR
    }

    val type: ConnectionEventType
    private var throwable: Throwable? = null

    constructor(type: ConnectionEventType) {
      this.type = type
    }

    constructor(type: ConnectionEventType, throwable: Throwable) {
      this.type = type
      this.throwable = throwable
    }
  }

  /**
   * Flattens a frame into a single JSON object. For example, ChatFrame("ping") becomes
   * {"action":"ping"}. The start frame puts its chat under "body" as a Gson tree, while String
   * header values are added as plain strings.
   */
  private fun buildJson(message: ChatFrame): String {
    val json = JsonObject()
    if (message.command != null) {
      json.addProperty("action", message.command)
    }
    for ((propKey, propValue) in message.headers.entries) {
      if (propValue is String) {
        json.addProperty(propKey, propValue as String)
      } else {
        json.add(propKey, Gson().toJsonTree(propValue).deepCopy())
      }
    }
    if (message.payload != null) {
      json.add("payload", Gson().toJsonTree(message.payload))
    }
    return json.toString()
  }

  /**
   * A null or blank input returns an "UNKNOWN" frame, which handleMessage only logs. JSONObject
   * and getString throw on malformed text or a missing "action". For example,
   * {"action":"message","body":"hi"} gives ChatFrame("message", {}, "hi"), and every other action
   * gets "" as its payload.
   */
  private fun parseMessage(data: String?): ChatFrame {
    if (data == null || data.isBlank()) {
      return ChatFrame("UNKNOWN")
    }
    val jsonObject = JSONObject(data)
    val action = jsonObject.getString("action")
    val messageJson: String = when (action) {
      "message" -> jsonObject.getString("body")
      "pong" -> ""
      else -> ""
    }

    return ChatFrame(action, HashMap<String, Any>(), messageJson)
  }

  private fun handleMessage(message: ChatFrame) {
    // Only these four commands reach subscribers. Any other command, such as "pong" or "UNKNOWN",
    // falls through to the log. "connected" is also the only command that emits OPENED.
    when (message.command) {
      "connected" -> {
        emitter.onNext(ConnectionEvent(ConnectionEvent.ConnectionEventType.OPENED))
        events.onNext(ChatMessage("connected", null))
      }
      "message" -> {
        events.onNext(ChatMessage("message", message.payload.toString()))
      }
      "vote" -> {
        events.onNext(ChatMessage("vote", null))
      }
      "finish" -> {
        events.onNext(ChatMessage("finish", null))
      }
    }
    logger.log(
        Level.INFO,
        "onMessage payload: ${message.payload}, headers:${message.headers}, command: ${message.command}"
    )
  }

  override fun onOpen(socket: WebSocket, response: Response) {
    // The chat is sent under the "body" header through the webSocket field rather than the socket
    // parameter.
    webSocket.send(buildJson(ChatFrame("start", mapOf(Pair("body", chat)))))
    logger.log(Level.INFO, "onOpen")
  }

  override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
    emitter.onNext(ConnectionEvent(ConnectionEvent.ConnectionEventType.ERROR, t))
    logger.log(Level.INFO, "onFailure", t)
    if (webSocket === this.webSocket) reconnect()
  }

  override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    // Sends the close back to finish the closing handshake, and onClosed follows.
    webSocket.close(code, reason)
    logger.log(Level.INFO, "onClosing reason: $reason, code: $code")
  }

  override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    emitter.onNext(ConnectionEvent(ConnectionEvent.ConnectionEventType.CLOSED))
    logger.log(Level.INFO, "onClosed reason: $reason, code: $code")
    if (webSocket === this.webSocket) reconnect()
  }

  override fun onMessage(webSocket: WebSocket, text: String) {
    logger.log(Level.INFO, "onMessage() $text")
    handleMessage(parseMessage(text))
  }

  override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    logger.log(Level.INFO, "onMessage() $bytes")
    // Binary frames are decoded as UTF-8 and then handled the same way as text frames.
    handleMessage(parseMessage(bytes.utf8()))
  }
}
