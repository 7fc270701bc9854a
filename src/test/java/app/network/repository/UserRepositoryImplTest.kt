/*
 * Runs UserRepositoryImpl over the app's real HTTP client against StandinServer. The code the
 * server issues for a phone is read back from it and used to confirm login. A second send of a
 * code right after the first is expected to be refused.
 */
package app.network.repository

import app.cache.network.NetworkModule
import app.cart.error.TooOftenException
import app.network.ErrorLogger
import app.network.core.TokenAuthenticator
import app.time.TimeService
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import securestore.prefs.CredentialStore
import securestore.prefs.SecurePrefsStore
import standin.StandinServer

@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest {

    /**
     * Each test instance gets a new server, and it is stopped after each test.
     */
    private val server = StandinServer().start()

    @After
    fun stop() = server.stop()

    private fun repository(): UserRepositoryImpl {
        val context = RuntimeEnvironment.getApplication()
        val store = CredentialStore(SecurePrefsStore(context.getSharedPreferences("test", 0)), context)
        // Points the app's API base at this server before the client is built.
        NetworkModule.apiUrl = server.baseUrl
        return UserRepositoryImpl(NetworkModule.createApiService(
            NetworkModule.createOkHttpClient(store, TokenAuthenticator(TimeService())),
            NetworkModule.createGson(), ErrorLogger(store), store
        ))
    }

    @Test
    fun theCodeSentBySmsLogsInAndAWrongOneDoesNot() {
        val users = repository()
        val phone = "79000000001"
        users.sendCode(phone, "sms").blockingGet()
        // The server reports the code it issued for this phone, and the !! fails the test if none
        // was recorded.
        val code = server.lastSmsCode(phone)!!

        // Reversing the code and appending a digit gives a string one character longer, so it
        // cannot equal the real code and the confirm must end in an error.
        users.confirmLogin(phone, code.reversed() + "9", null, false, "fcm", null)
            .test().awaitDone(10, TimeUnit.SECONDS).assertError(Throwable::class.java)
        val auth = users.confirmLogin(phone, code, null, false, "fcm", null).blockingGet()
        assertNotEquals(null, auth.token)
    }

    @Test
    fun aSecondCodeTooSoonIsRefused() {
        val users = repository()
        users.sendCode("79000000002", "sms").blockingGet()
        // The first recorded error must be exactly TooOftenException, not a subclass.
        val error = users.sendCode("79000000002", "sms").test().awaitDone(10, TimeUnit.SECONDS).errors()[0]
        assertEquals(TooOftenException::class.java, error.javaClass)
    }
}
