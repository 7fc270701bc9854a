/*
 * Fetches the DepartmentDetails list for a given id through getStores; a null id fails the Single
 * with IllegalArgumentException instead of calling the repository.
 */
package app.usecase

import app.api.CityApi
import app.model2.DepartmentDetails
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCitiesUseCase(
    private val repo: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<List<DepartmentDetails>, Int?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int?): Single<List<DepartmentDetails>> {
        val result = if (params != null) {
            repo.getStores(params)
        } else {
            Single.error(IllegalArgumentException("City not selected"))
        }
        return result
    }

}
