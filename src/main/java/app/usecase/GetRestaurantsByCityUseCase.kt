/*
 * Loads Department lists through getCityAreas for a numeric id.
 */
package app.usecase

import app.api.CityApi
import app.model2.Department
import io.reactivex.Scheduler

class GetRestaurantsByCityUseCase(
    private val repository: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<List<Department>, Any?>(executionScheduler, postExecutionScheduler) {

    /**
     * The Any? argument is cast to Number and truncated, so 3.9 becomes 3; a null or non-numeric
     * argument throws here and reaches the observer as an error.
     */
    override fun buildUseCaseObservable(params: Any?) = getRestaurantsByCity((params as Number).toInt())

    fun getRestaurantsByCity(params: Int) = repository.getCityAreas(params)

}
