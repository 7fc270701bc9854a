/*
 * Maps a remove-address reply to a Single that emits true on success, or an API error built from
 * the reply's error message.
 */
package app.network.repository

import app.network.ApiErrorFactory
import io.reactivex.Single
import api.response.MessageResponse

internal object RemoveAddressMapper : (MessageResponse) -> Single<Boolean> {
    override fun invoke(response: MessageResponse) =
        if (response.isSuccess) Single.just(true)
        else Single.error(ApiErrorFactory.create(Throwable(response.errorMessage)))
}
