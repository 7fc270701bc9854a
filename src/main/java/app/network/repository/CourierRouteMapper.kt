/*
 * Unwraps a courier route response into a Single that emits the route on success, or fails with an
 * API error built from the response's error message.
 */
package app.network.repository

import app.api.entity.CourierRouteEntity
import app.network.ApiErrorFactory
import io.reactivex.Single
import api.response.CourierRouteResponse

internal object CourierRouteMapper : (CourierRouteResponse) -> Single<CourierRouteEntity> {
    override fun invoke(response: CourierRouteResponse): Single<CourierRouteEntity> {
        return if (response.isSuccess) Single.just(response.route)
        else Single.error(ApiErrorFactory.create(Throwable(response.errorMessage)))
    }
}
