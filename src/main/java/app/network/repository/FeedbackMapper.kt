/*
 * Turns a feedback reply into a Completable that completes on success, or errors with an API error
 * wrapping the message.
 */
package app.network.repository

import app.network.ApiErrorFactory
import io.reactivex.Completable
import api.response.MessageResponse

internal object FeedbackMapper : (MessageResponse) -> Completable {
    override fun invoke(
        response: MessageResponse
    ): Completable {
        // Relies on the reply's first two components being the success flag and then the message,
        // in that order.
        val (success, message) = response
        return if (success) Completable.complete()
        else Completable.error(ApiErrorFactory.create(Throwable(message)))
    }
}
