/*
 * Returns the Department list from getCities; the Int? parameter is ignored, so any value,
 * including null, yields the same request.
 */
package app.usecase

import app.api.CityApi
import app.model2.Department
import io.reactivex.Scheduler

class GetRestaurantsUseCase(
    private val repo: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<List<Department>, Int?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int?) = repo.getCities()

}
