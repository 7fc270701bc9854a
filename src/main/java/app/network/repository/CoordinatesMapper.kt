/*
 * Turns a coordinates response into a Single of a latitude-then-longitude pair, but only when the
 * response succeeded and carries both values.
 */
package app.network.repository

import app.network.ApiErrorFactory
import io.reactivex.Single
import api.response.GetCoordinatesResponse

internal object CoordinatesMapper : (GetCoordinatesResponse) -> Single<Pair<Double, Double>> {
    /**
     * The failure branch throws rather than returning Single.error; inside flatMap, RxJava turns
     * that throw into an error signal.
     */
    override fun invoke(res: GetCoordinatesResponse): Single<Pair<Double, Double>> = when {
        res.success && res.lng != null && res.lat != null ->
            Single.just(Pair(res.lat!!, res.lng!!))
        else -> throw ApiErrorFactory.create(Throwable(res.error))
    }
}
