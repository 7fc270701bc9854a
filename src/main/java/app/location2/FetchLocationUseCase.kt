/*
 * Wraps GeoApi.getLoyaltyInfo as a UserLocation Single that fails with a timeout after ten
 * seconds, subscribed on executionScheduler and emitting on postScheduler.
 */
package app.location2

import location.UserLocation
import app.api.GeoApi
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class FetchLocationUseCase(
    private val repository: GeoApi,
    private val executionScheduler: Scheduler,
    private val postScheduler: Scheduler
) {

    fun execute(): Single<UserLocation> = repository.getLoyaltyInfo()
        .timeout(10, TimeUnit.SECONDS)
        .subscribeOn(executionScheduler)
        .observeOn(postScheduler)
}
