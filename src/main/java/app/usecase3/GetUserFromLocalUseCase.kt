/*
 * Returns the User from UserApi.getUser and takes no input. The result type is inferred from that
 * call and must match the User declared to the base.
 */
package app.usecase3

import app.api.UserApi
import app.model2.User
import app.usecase.UseCase
import io.reactivex.Scheduler

class GetUserFromLocalUseCase(private val repository: UserApi,executionScheduler: Scheduler,
                           postExecutionScheduler: Scheduler)
    : UseCase<User, Void?>(executionScheduler,postExecutionScheduler) {
    override fun buildUseCaseObservable(params: Void?) =  repository.user
}
