/*
 * Checks how the app's API client handles a 403. A local HTTP server answers every path with 403
 * and the current body, and the stored token is read back after each failing call. A JSON body
 * clears the token, while an HTML body leaves it in place.
 */
package app.network

import app.cache.network.NetworkModule
import app.network.core.TokenAuthenticator
import app.time.TimeService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import securestore.prefs.CredentialStore
import securestore.prefs.SecurePrefsStore

@RunWith(RobolectricTestRunner::class)
class ErrorCallAdapterFactoryTest {

    private var body = ""
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address when the API
     * URL is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Handles every path and reads body at request time, so the test switches replies by
        // reassigning body.
        createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(403, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun callWithToken(): CredentialStore {
        val context = RuntimeEnvironment.getApplication()
        val store = CredentialStore(SecurePrefsStore(context.getSharedPreferences("test", 0)), context)
        store.setToken("secret")
        NetworkModule.apiUrl = "http://127.0.0.1:${server.address.port}/"
        val api = NetworkModule.createApiService(
            NetworkModule.createOkHttpClient(store, TokenAuthenticator(TimeService())),
            NetworkModule.createGson(), ErrorLogger(store), store
        )
        // The call must fail with ApiErrorFactory, and the token is read only after that error has
        // been delivered.
        api.getSettings().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).assertError(ApiErrorFactory::class.java)
        return store
    }

    @Test
    fun forbiddenWithJsonBodySignsOutButOtherForbiddenKeepsTheToken() {
        body = """{"error":"token expired"}"""
        assertNull(callWithToken().getToken())

        body = "<html>blocked</html>"
        assertEquals("secret", callWithToken().getToken())
    }
}
