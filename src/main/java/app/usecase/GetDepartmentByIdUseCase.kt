/*
 * Looks up one Department through getCityById, turning both a null id and an empty lookup into
 * IllegalArgumentException errors on the returned Single.
 */
package app.usecase

import app.api.CityApi
import app.model2.Department
import io.reactivex.Scheduler
import io.reactivex.Single

@Suppress("UnnecessaryVariable")
class GetDepartmentByIdUseCase(
    private val repo: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Department, Int?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int?): Single<Department> {
        val result = if (params != null) {
            // switchIfEmpty makes a lookup that finds nothing fail with the id in the message, so
            // the Single never completes empty.
            repo.getCityById(params)
                .switchIfEmpty(Single.error(IllegalArgumentException("restaurant with id = $params not found")))
        } else {
            Single.error(IllegalArgumentException("restaurant not selected"))
        }
        return result
    }
}
