/*
 * Exposes the repository's startup data as a use case that returns the city list paired with the
 * region list. It needs no input, so callers pass null as the parameter.
 */
package app.checkout4

import app.api.CityApi
import app.model2.City
import app.city.CityArea
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class LoadCitiesUseCase(
    private val repository: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Pair<List<City>, List<CityArea>>, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<Pair<List<City>, List<CityArea>>> {
        return repository.getStartupData()
    }
}
