package app.network.repository

import app.api.entity.GetMessagesEntity as MessagesResponse
import app.network.ApiErrorFactory
import io.reactivex.Single

internal object MessagesErrorHandler : (Throwable) -> Single<MessagesResponse> {

    // A forbidden error yields an empty result; any other error is rethrown.
    override fun invoke(err: Throwable): Single<MessagesResponse> {
        if ((err as? ApiErrorFactory)?.kind == ApiErrorFactory.ErrorKind.FORBIDDEN) {
            return Single.just(
                MessagesResponse(totalCount = 0, messages = null, chat = null)
            )
        } else {
            throw err
        }
    }
}
