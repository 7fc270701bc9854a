/*
 * A single RuntimeException type that classifies a failed API call, built only through the
 * companion factories. Each factory fixes the kind, the message and which of url, response,
 * retrofit and code are present. HTTP-based errors keep the response and its status code. Network
 * and unexpected errors keep only the cause and its message. isCFError marks the 403 variant whose
 * error body was not a JSON object.
 */
package app.network

import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

class ApiErrorFactory(
    message: String?,
    private val url: String?,
    private val response: Response<*>?,
    val kind: ErrorKind,
    exception: Throwable?,
    private val retrofit: Retrofit?,
    val isCFError: Boolean = false,
    val code: Int?
) : RuntimeException(message, exception) {

    enum class ErrorKind {
        /** An [IOException] occurred while communicating to the server. */
        NETWORK,

        /** A [Response] with an HTTP error status code other than 403. */
        HTTP,

        /**
         * Produced by both 403 factories; isCFError is the only field that tells them apart.
         */
        FORBIDDEN,

        /** An internal error occurred while attempting to execute a request. */
        UNEXPECTED
    }

    companion object {

        /**
         * The message is empty and isCFError is true; code comes from the response, so it is 403
         * when ErrorCallAdapterFactory calls it.
         */
        fun createCFError(url: String?, response: Response<*>, retrofit: Retrofit?): ApiErrorFactory {
            return ApiErrorFactory(
                "",
                url,
                response,
                ErrorKind.FORBIDDEN,
                null,
                retrofit,
                true,
                response.code()
            )
        }

        fun createForbidden(url: String?, response: Response<*>, retrofit: Retrofit?): ApiErrorFactory {
            // The message joins the status code and the reason phrase, for example "403
            // Forbidden".
            return ApiErrorFactory(
                "${response.code()} ${response.message()}",
                url,
                response,
                ErrorKind.FORBIDDEN,
                null,
                retrofit,
                false,
                response.code()
            )
        }

        fun createHttpError(url: String?, response: Response<*>, retrofit: Retrofit?): ApiErrorFactory {
            return ApiErrorFactory(
                "${response.code()} ${response.message()}",
                url,
                response,
                ErrorKind.HTTP,
                null,
                retrofit,
                false,
                response.code()
            )
        }

        /**
         * url, response, retrofit and code are null; the IOException stays reachable as the cause.
         */
        fun fromNetworkException(exception: IOException): ApiErrorFactory {
            return ApiErrorFactory(exception.message, null, null, ErrorKind.NETWORK, exception, null, false, null)
        }

        /**
         * The message is copied from the throwable, so it is null when the throwable has none.
         */
        fun fromUnexpected(exception: Throwable): ApiErrorFactory {
            return ApiErrorFactory(exception.message, null, null, ErrorKind.UNEXPECTED, exception, null, false, null)
        }

        /** An HTTP error reply to [url], as createHttpError makes it. */
        fun fromResponse(url: String?, response: Response<*>, retrofit: Retrofit?): ApiErrorFactory =
            createHttpError(url, response, retrofit)

        /**
         * An error the server reported inside a successful reply (or any other failure): the
         * message is the throwable's, the kind UNEXPECTED unless the throwable is an IOException.
         */
        fun fromThrowable(exception: Throwable): ApiErrorFactory = when (exception) {
            is ApiErrorFactory -> exception
            is IOException -> fromNetworkException(exception)
            else -> fromUnexpected(exception)
        }

        /** The same as [fromThrowable]. */
        fun create(exception: Throwable): ApiErrorFactory = fromThrowable(exception)
    }

    /** Whether the call failed for want of a connection. */
    val isConnectionError: Boolean
        get() = kind == ErrorKind.NETWORK
}
