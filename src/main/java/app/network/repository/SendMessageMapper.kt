/*
 * Turns a checked send-message response into Completable.complete(), so callers only learn success
 * or failure.
 */
package app.network.repository

import io.reactivex.Completable
import api.response.MessageResponse

internal object SendMessageMapper : (MessageResponse) -> Completable {

    override fun invoke(messageResponse: MessageResponse): Completable {
        return Completable.complete()
    }
}
