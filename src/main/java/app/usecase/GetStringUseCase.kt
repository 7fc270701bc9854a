/*
 * Emits the single String from getCityName; it takes no parameter, so callers pass null as the
 * Void? argument.
 */
package app.usecase

import app.api.CityApi
import io.reactivex.Scheduler

class GetStringUseCase(
    private val repository: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<String, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?) = repository.getCityName()

}
