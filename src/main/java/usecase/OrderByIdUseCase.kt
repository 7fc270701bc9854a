/*
 * Wraps one GeoApi call as a UseCase: the Long parameter goes straight to getServerTime and its
 * Single is returned. Both schedulers only go to the base class.
 */
package usecase

import app.api.GeoApi
import app.model2.CourierRoute
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class OrderByIdUseCase(
    private val repo: GeoApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<CourierRoute, Long>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Long): Single<CourierRoute> {
        return repo.getServerTime(params)
    }
}
