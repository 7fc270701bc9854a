/*
 * Turns an upload reply into a Single of the uploaded image id, or a plain Throwable carrying the
 * error message that is not passed through the API error factory.
 */
package app.network.repository

import io.reactivex.Single
import api.response.UploadImageResponse

internal object UploadImageMapper : (UploadImageResponse) -> Single<Int> {
    override fun invoke(res: UploadImageResponse): Single<Int> = if (res.isSuccess)
        Single.just(res.id)
    else
        Single.error(Throwable(res.errorMessage))
}
