/*
 * Sends a User to UserApi.updateProfile and returns its Single<Boolean> as the result. The
 * schedulers are only forwarded to the UseCase base.
 */
package app.usecase3

import app.api.UserApi
import app.model2.User
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class AddBonusCardUseCase(private val repository: UserApi,executionScheduler: Scheduler,
                          postExecutionScheduler: Scheduler) : UseCase<Boolean, User>(executionScheduler,
        postExecutionScheduler) {
    override fun buildUseCaseObservable(params: User): Single<Boolean> = repository.updateProfile(params);
}
