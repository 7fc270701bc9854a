package profile

import app.api.UserApi
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Loads the user's profile from the server again, which also stores it as the current session,
 * e.g. after an order changed the user's bonuses, cards and orders.
 */
class UpdateUserUseCase(
    private val repository: UserApi,
    private val executionScheduler: Scheduler,
) {
    fun updateUser(): Completable =
        repository.getCurrentUser().ignoreElement().subscribeOn(executionScheduler)
}
