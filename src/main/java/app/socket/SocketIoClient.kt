/*
 * Keeps a single Socket.IO connection that runs over the websocket transport on a lazily built
 * OkHttp client, and republishes order lists from "message" events through ordersRelay.
 * updateSession is the entry point: it stores the URL and user hash and reconnects only when they
 * change or no socket exists. When the socket connects, the user hash is sent in a "setIdentifier"
 * event. Connect successes and connect errors are pushed as true or false to connectedRelay.
 */
package app.socket

import app.api.entity.OrderEntity
import app.api.entity.OrdersSocketEntity
import app.network.ConnectionConfig
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.json.JSONObject

class SocketIoClient(private val gson: Gson) {

  val ordersRelay: io.reactivex.subjects.PublishSubject<List<OrderEntity>> = io.reactivex.subjects.PublishSubject.create()
  private val connectedRelay: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()
  private var socket: Socket? = null
  private var userHash: String? = null
  private var url: String? = null
  private val httpClient: OkHttpClient by lazy {
    val config = ConnectionConfig()
    OkHttpClient.Builder()
        .sslSocketFactory(config.socketFactory, config.trustManager)
        .readTimeout(10000, TimeUnit.SECONDS)
        .writeTimeout(10000, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .build()
  }
  private val connectHandler = Emitter.Listener { args -> onConnected(args) }
  private val errorHandler = Emitter.Listener { args -> onError(args) }
  private val messageHandler = Emitter.Listener { args -> onMessages(args) }

  /**
   * The check is false when the URL and hash match the current ones and a socket exists, and also
   * when either value is empty. For example, updateSession("", "abc") does nothing.
   */
  private fun shouldReconnect(url: String, userHash: String): Boolean {
    return !(url == this.url && userHash == this.userHash && socket != null) && (url.isNotEmpty()
        && userHash.isNotEmpty())
  }

  fun disconnect() {
    socket?.also {
      // The field is cleared before teardown. off() removes every listener, so late events from
      // the old socket no longer reach the handlers.
      socket = null
      it.off()
      it.disconnect()
    }
  }

  /**
   * Reconnects to the last URL given to updateSession and returns false if none has been set.
   */
  fun connect(): Boolean = url?.let { connect(it) } ?: false

  fun updateSession(url: String, userHash: String) {
    if (shouldReconnect(url, userHash)) {
      this.url = url
      this.userHash = userHash
      disconnect()
      connect(url)
    }
  }

  private fun connect(url: String): Boolean {

    socket?.also {
      disconnect()
    }

    val options = IO.Options()
    options.transports = arrayOf("websocket")
    options.callFactory = httpClient
    options.webSocketFactory = httpClient

    // The handlers are shared fields, so every socket reports into the same relays.
    val newSocket = IO.socket(url, options)
    newSocket.on("connect", connectHandler)
    newSocket.on("connect_timeout", errorHandler)
    newSocket.on("connect_error", errorHandler)
    newSocket.on("message", messageHandler)

    newSocket.connect()

    this.socket = newSocket

    return true
  }

  private fun onError(os: Array<out Any>) {
    connectedRelay.onNext(false)
  }

  private fun onConnected(os: Array<out Any>) {
    sendIdentifier()
    connectedRelay.onNext(true)
  }

  private fun onMessages(os: Array<out Any>) {
    // Each JSONObject argument is parsed into an OrdersSocketEntity. If any parse throws, the bare
    // return leaves onMessages itself and nothing is emitted for the event. Entries with null data
    // are dropped and their orders are flattened into one list. If no argument is a JSONObject, an
    // empty list is emitted.
    val ordersSocket = os.filterIsInstance<JSONObject>()
        .map {
          return@map try {
            gson.fromJson(it.toString(), OrdersSocketEntity::class.java)
          } catch (e: Throwable) {
            e.printStackTrace()
            return
          }
        }
        .mapNotNull { it?.data }
        .flatMap { it.orders }
    ordersRelay.onNext(ordersSocket)
  }

  private fun sendIdentifier() {
    socket?.also {
      // Sends only when the socket is connected and a user hash is set. The payload is
      // {"clientKey":"all-orders","identifier":<userHash>}.
      if (it.connected() && !userHash.isNullOrEmpty()) {
        val identifiersUIntJSON = JSONObject()
        identifiersUIntJSON.put("clientKey", "all-orders")
        identifiersUIntJSON.put("identifier", userHash)

        it.emit("setIdentifier", identifiersUIntJSON)
      }

    }
  }

  companion object SocketCompanion {}
}
