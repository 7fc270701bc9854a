/*
 * Holds cart and city repositories and two schedulers; it has no body, so it defines no behaviour
 * of its own.
 */
package app.cart

import app.api.CartApi
import app.api.CityApi
import io.reactivex.Scheduler

class GetCartWithDepartmentUseCase(
    private val cartRepository: CartApi,
    private val citiesRepository: CityApi,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
)
