package app.socket

import app.api.entity.OrderEntity
import app.api.entity.OrdersSocketEntity
import app.network.ConnectionConfig
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.json.JSONObject

class SocketIoClient(private val gson: Gson) {

  val ordersRelay: W4.e_2<List<OrderEntity>> = io.reactivex.subjects.PublishSubject.g()
  private val connectedRelay: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.g()
  private var socket: Y4.e_2? = null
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
  private val connectHandler = Z4.a_2.a_3 { args -> onConnected(args) }
  private val errorHandler = Z4.a_2.a_3 { args -> onError(args) }
  private val messageHandler = Z4.a_2.a_3 { args -> onMessages(args) }

  private fun shouldReconnect(url: String, userHash: String): Boolean {
    return !(url == this.url && userHash == this.userHash && socket != null) && (url.isNotEmpty()
        && userHash.isNotEmpty())
  }

  fun disconnect() {
    socket?.also {
      socket = null
      it.b()
      it.B()
    }
  }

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

    val options = Y4.b_2.a_2()
    options.l = arrayOf("websocket")
    options.k = httpClient
    options.j = httpClient

    val newSocket = Y4.b_2.a(url, options)
    newSocket.e("connect", connectHandler)
    newSocket.e("connect_timeout", errorHandler)
    newSocket.e("connect_error", errorHandler)
    newSocket.e("message", messageHandler)

    newSocket.y()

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
    val ordersSocket = os.filterIsInstance<JSONObject>()
        .map {
          return@map try {
            gson.fromJson(it.toString(), OrdersSocketEntity::class.java)
          } catch (e: Throwable) {
            null
          }
        }
        .mapNotNull { it?.data }
        .flatMap { it.orders }
    ordersRelay.onNext(ordersSocket)
  }

  private fun sendIdentifier() {
    socket?.also {
      if (it.z() && !userHash.isNullOrEmpty()) {
        val identifiersUIntJSON = JSONObject()
        identifiersUIntJSON.put("clientKey", "all-orders")
        identifiersUIntJSON.put("identifier", userHash)

        it.a("setIdentifier", identifiersUIntJSON)
      }

    }
  }

  companion object SocketCompanion {}
}
