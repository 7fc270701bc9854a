/*
 * Finds today's work time for the department the cart belongs to, with the day taken from the
 * server clock rather than the device. The cart supplies the department id and the department is
 * fetched by it. The result is then zipped with the server date to pick the matching day's entry.
 */
package app.checkout4

import app.api.CartApi
import app.api.CityApi
import app.api.SessionApi
import app.calendar.isoDayOfWeek
import app.model2.Department
import app.model2.WorkTime
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

class GetTodayWorkTimeDepartmentUseCase(
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    private val citiesRepository: CityApi,
    private val cartRepository: CartApi,
    private val settings: SessionApi
) : UseCase<WorkTime, Unit?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Unit?): Single<WorkTime> {
        return cartRepository.getCart().flatMap { cart ->
            citiesRepository.getCityById(cart.cartDepartmentId)
                .switchIfEmpty(Single.error(IllegalArgumentException("restaurant not found")))
        }.zipWith(settings.getServerDate()) { obj: Department, currentTime: Date ->
            findWorkTimeForDay(obj, currentTime) ?: throw IllegalArgumentException("work time not found")
        }
    }

    private fun findWorkTimeForDay(department: Department, currentTime: Date): WorkTime? {
        return with(Calendar.getInstance()) {
            time = currentTime
            firstDayOfWeek = Calendar.MONDAY
            // The first workTimeRaw entry whose dayOfWeek equals the computed day wins. Null is
            // returned when no entry matches.
            department.workTimeRaw.firstOrNull { it.dayOfWeek == this.isoDayOfWeek }
        }
    }
}
