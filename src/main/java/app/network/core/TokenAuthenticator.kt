package app.network.core

import app.time.TimeService
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A network interceptor of the app's OkHttpClient: it sends the login token (set by
 * NetworkModule.createOkHttpClient through [tokenSource]) in the Authorization header and passes the
 * server time of every response (its Date header) to the [TimeService].
 */
class TokenAuthenticator(private val timeService: TimeService) : Interceptor {

    @Volatile
    var tokenSource: () -> String? = { null }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenSource()
        val request = if (token.isNullOrEmpty() || chain.request().header(AUTH_HEADER) != null) {
            chain.request()
        } else {
            chain.request().newBuilder().header(AUTH_HEADER, "Bearer $token").build()
        }
        val response = chain.proceed(request)
        response.headers.getDate("Date")?.let { timeService.update(it) }
        return response
    }

    companion object {
        const val AUTH_HEADER = "Authorization"
    }
}
