/*
 * Passes a User to UserApi.updateUser and uses the Single<User> it returns as the result. Both
 * schedulers are only forwarded to the UseCase base.
 */
package app.usecase3

import app.api.UserApi
import app.model2.User
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetRecordUseCase(private val repository: UserApi,executionScheduler: Scheduler,
                       postExecutionScheduler: Scheduler)
    : UseCase<User, User>(executionScheduler, postExecutionScheduler) {
    override fun buildUseCaseObservable(params: User): Single<User> {
        return repository.updateUser(params)
    }
}
