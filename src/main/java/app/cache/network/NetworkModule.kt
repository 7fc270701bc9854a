package app.cache.network

import app.network.ErrorCallAdapterFactory
import app.network.ErrorLogger
import app.network.core.TokenAuthenticator
import app.network.service.ApiService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.obterel.android.network.service.SbpService
import ru.obterel.android.network.util.NullableTypeAdapterFactory
import securestore.prefs.CredentialStore
import schedulers.SchedulersProvider
import java.util.concurrent.TimeUnit

/**
 * Builds the network stack. The servers' addresses are settings: [apiUrl] (the backend),
 * [sbpUrl] (where the NSPK members file lies) and [logUrl] (the log server). Each starts from the
 * system property of the same name under "obterel." (obterel.api.url, obterel.sbp.url,
 * obterel.log.url), else from the production address, and may be set before the graph is built.
 */
object NetworkModule {

    @JvmStatic
    var apiUrl: String = System.getProperty("obterel.api.url") ?: "https://shop.example/api/"

    @JvmStatic
    var sbpUrl: String = System.getProperty("obterel.sbp.url") ?: "https://qr.nspk.ru/"

    @JvmStatic
    var logUrl: String = System.getProperty("obterel.log.url") ?: "https://logs.example/"

    private const val PRODUCTION_API_URL = "https://shop.example/api/"

    /** The address of a backend environment (a debug menu preset) is [PRESET_PREFIX], its name, [PRESET_SUFFIX]. */
    const val PRESET_PREFIX = "https://"
    const val PRESET_SUFFIX = ".backend.example/api/"

    /** The backend address; an environment chosen in the debug menu replaces the production address with its own. */
    fun apiUrl(credentialStore: CredentialStore): String {
        val host = credentialStore.getHost()
        return if (host.isNullOrEmpty() || apiUrl != PRODUCTION_API_URL) apiUrl
        else PRESET_PREFIX + host + PRESET_SUFFIX
    }

    fun createGson(): Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .registerTypeAdapterFactory(NullableTypeAdapterFactory())
        .create()

    fun createOkHttpClient(credentialStore: CredentialStore, authenticator: TokenAuthenticator): OkHttpClient {
        authenticator.tokenSource = { credentialStore.token }
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addNetworkInterceptor(authenticator)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            .build()
    }

    fun createApiService(
        okHttpClient: OkHttpClient,
        gson: Gson,
        errorLogger: ErrorLogger,
        credentialStore: CredentialStore
    ): ApiService = Retrofit.Builder()
        .baseUrl(apiUrl(credentialStore))
        .client(okHttpClient)
        .addCallAdapterFactory(ErrorCallAdapterFactory.create(credentialStore, errorLogger))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(ApiService::class.java)

    fun createSbpService(): SbpService = Retrofit.Builder()
        .baseUrl(sbpUrl)
        .client(OkHttpClient.Builder().build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulersProvider.io()))
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .build()
        .create(SbpService::class.java)
}
