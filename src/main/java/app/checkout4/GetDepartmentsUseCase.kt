/*
 * Builds a city's delivery options from the startup data: a courier entry when the city offers
 * delivery, and a self-pickup entry holding its self-service departments.
 */
package app.checkout4

import app.api.CityApi
import app.model2.Delivery
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetDepartmentsUseCase(
    private val repository: CityApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<List<Delivery>, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int): Single<List<Delivery>> {
        return getDepartmentsByCity(params)
    }

    fun getDepartmentsByCity(cityId: Int): Single<List<Delivery>> {
        return repository
            .getStartupData()
            .map {
                // first throws NoSuchElementException for an unknown city id, and map turns that
                // into an error from the Single.
                val departments = it.first.first { city -> city.id == cityId }
                val result = ArrayList<Delivery>()
                if (departments.hasDelivery) {
                    result.add(Delivery(Delivery.DeliveryType.DELIVERY, false, null, null))
                }
                // Only isSelf departments go into the pickup entry, and it is skipped when there
                // are none. The list therefore has zero, one or two items, with delivery first.
                departments.departments
                    .filter { d -> d.isSelf }
                    .takeIf { d -> d.isNotEmpty() }
                    ?.let { d ->
                        result.add(Delivery(Delivery.DeliveryType.SELF, false, null, d))
                    }
                result
            }
    }
}
