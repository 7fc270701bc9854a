package app.network.repository

import app.network.ApiErrorFactory
import io.reactivex.Single
import api.response.GetCoordinatesResponse

internal object CoordinatesMapper : (GetCoordinatesResponse) -> Single<Pair<Double, Double>> {
    override fun invoke(res: GetCoordinatesResponse): Single<Pair<Double, Double>> = when {
        res.isSuccess && res.longitude != null && res.latitude != null ->
            Single.just(Pair(res.latitude!!, res.longitude!!))
        else -> throw ApiErrorFactory.create(Throwable(res.error))
    }
}
