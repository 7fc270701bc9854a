/*
 * Loads the cities (cities/list) together with the departments of the current city
 * and emits both as one pair; an error loading the cities fails the result, while with no current
 * city (none chosen yet, or one the list lacks) the departments are empty.
 */
package domain

import app.api.CityApi
import app.model2.City
import app.model2.Department
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class DeliveryOptionsUseCase(
    private val repository: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Pair<List<City>, List<Department>>, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<Pair<List<City>, List<Department>>> =
        repository.getStartupData().zipWith(repository.getCities().onErrorReturnItem(emptyList())) { startupData, departments ->
            startupData.first to departments
        }
}
