/*
 * Wraps Retrofit's RxJava2 call adapter so that every failed Single is re-emitted as an
 * ApiErrorFactory. get takes the RxJava2 adapter built with the io scheduler and wraps it in
 * ErrorCallAdapter, which maps errors in onErrorResumeNext. A 403 with a JSON-object error body
 * clears the stored token; any other 403 becomes a CF error. Other HTTP codes go to ErrorLogger
 * before becoming HTTP errors, IOException becomes NETWORK and anything else becomes UNEXPECTED.
 * Instances come only from create.
 */
package app.network

import securestore.prefs.CredentialStore
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import schedulers.SchedulersProvider

class ErrorCallAdapterFactory private constructor(
    private val credentialStore: CredentialStore,
    private val logError: ErrorLogger
) : CallAdapter.Factory() {

    private val rxFactory = RxJava2CallAdapterFactory.createWithScheduler(SchedulersProvider.io())

    /**
     * The RxJava2 factory may return null for return types it does not handle; that null is only
     * dereferenced later, in responseType or adapt.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        @Suppress("UNCHECKED_CAST")
        return ErrorCallAdapter(
            retrofit,
            rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, *>?,
            credentialStore,
            logError
        )
    }

    private class ErrorCallAdapter<T>
    constructor(
        private val retrofit: Retrofit,
        private val delegate: CallAdapter<T, *>?,
        private val credentialStore: CredentialStore,
        private val logError: ErrorLogger
    ) : CallAdapter<T, Any> {
        override fun responseType(): Type = delegate!!.responseType()

        override fun adapt(call: Call<T>): Any {
            // Only Single return types are supported; any other adapted type fails this cast with
            // ClassCastException.
            val single = delegate!!.adapt(call) as Single<*>
            return single.onErrorResumeNext { t: Throwable -> Single.error(toCallError(t)) }
        }

        private fun toCallError(throwable: Throwable): ApiErrorFactory {
            when (throwable) {
                is HttpException -> {
                    val response = throwable.response()
                    return if (throwable.code() == 403) {
                        // string() reads the error body to the end. A missing body or text that is
                        // not a JSON object gives false. For example, {"error":"denied"} is true
                        // and an HTML page is false.
                        val isJsonBody = throwable.response()!!.errorBody()?.string()?.isJsonObject() == true

                        if (isJsonBody) {
                            // The token is cleared before the error is emitted, so subscribers
                            // already see the signed-out state.
                            credentialStore.setToken(null)
                            ApiErrorFactory.createForbidden(response!!.raw().request.url.toString(), response, retrofit)
                        } else {
                            ApiErrorFactory.createCFError(response!!.raw().request.url.toString(), response, retrofit)
                        }
                    } else {
                        // ErrorLogger sends only 500s, but every non-403 HTTP error passes through
                        // here first.
                        logError.logHttpException(throwable)
                        ApiErrorFactory.createHttpError(response!!.raw().request.url.toString(), response, retrofit)
                    }
                }
                is IOException -> {
                    return ApiErrorFactory.fromNetworkException(throwable)
                }
                else -> {
                    return ApiErrorFactory.fromUnexpected(throwable)
                }
            }
        }

        /**
         * A JSON array such as "[1]" also throws JSONException here, so only a JSON object counts.
         */
        fun String.isJsonObject() = try {
            JSONObject(this)
            true
        } catch (e: JSONException) {
            false
        }
    }

    companion object {
        /**
         * The only way to build the factory, since the constructor is private.
         */
        fun create(credentialStore: CredentialStore, logError: ErrorLogger): CallAdapter.Factory {
            return ErrorCallAdapterFactory(credentialStore, logError)
        }
    }
}
