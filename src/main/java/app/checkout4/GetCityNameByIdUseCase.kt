/*
 * Resolves a city's display name from its id by reading the city list in the repository's startup
 * data. The lookup can run through the use case or be called directly.
 */
package app.checkout4

import app.api.CityApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetCityNameByIdUseCase(
    private val repository: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<String, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int): Single<String> {
        return getCityName(params)
    }

    fun getCityName(cityId: Int): Single<String> {
        // Takes the first city whose id matches. An unknown id, for example 7 when no city has it,
        // yields an empty string rather than an error.
        return repository.getStartupData().map { it.first.firstOrNull { c -> c.id == cityId }?.name ?: ""  }
    }
}
