/*
 * Sends a remote log entry for HTTP 500 responses and ignores every other status. logHttpException
 * builds the body through createBodyLog. The body holds an environment name cut from a base URL,
 * the request URL with the HTTP message, and the user id from CredentialStore. It is sent through
 * a separate Retrofit client that is built lazily on the first 500.
 */
package app.network

import android.util.Log
import api.body.LogInternalServerErrorBody
import app.cache.network.NetworkModule
import securestore.prefs.CredentialStore
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.obterel.android.network.deprecated.LogMethods
import schedulers.SchedulersProvider

class ErrorLogger(private val credentialStore: CredentialStore) {

    /**
     * Функция для удалённых логов об ошибке 500.
     */
    private fun createBodyLog(exception: HttpException) = if (exception.code() == 500) {
        LogInternalServerErrorBody(
            partner = "https://shop.example/api/".let { it.substring(it.indexOf("//") + 2, it.indexOf('.')) },
            level = "error",
            message = describeError(exception),
            uuid = credentialStore.getUserId().orEmpty()
        )
    } else {
        null
    }

    private fun describeError(exception: HttpException): String {
        // Builds the request URL, a space, then the HTTP reason phrase, for example ".../orders
        // Internal Server Error".
        return exception.response()!!.raw().request.url.toString() + " " + exception.message()
    }

    private fun sendLog(bodyLog: LogInternalServerErrorBody) {
        // Nothing is returned to the caller, and the outcome of the send is not reported back to
        // logHttpException.
        logMethods.logInternalServerError(bodyLog)
            .subscribeOn(SchedulersProvider.io())
            .subscribe({}, { log(it) })
    }

    /**
     * Built only when the first 500 is sent; Level.BODY makes the logging interceptor print full
     * request and response bodies.
     */
    private val logMethods: LogMethods by lazy {
        val interceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()

        Retrofit.Builder()
            .client(client)
            .baseUrl(NetworkModule.logUrl)
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(LogMethods::class.java)
    }

    fun logHttpException(exception: HttpException) {
        // createBodyLog returns null for any code other than 500, so those exceptions end here.
        val bodyLog = createBodyLog(exception) ?: return
        if (exception.code() == 500) {
            sendLog(bodyLog)
        }
    }

    companion object {
        /** Writes an error that a stream reported, and that no screen shows, to the device log. */
        @JvmStatic
        fun log(error: Throwable) {
            Log.e("ErrorLogger", error.message, error)
        }
    }
}
