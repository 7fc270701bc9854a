/*
 * Fetches the User from UserApi.getCurrentUser as a Single. The Void? parameter can only be null
 * and is ignored.
 */
package app.usecase3

import app.api.UserApi
import app.model2.User
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetUserFromRemoteUseCase(private val repository: UserApi,
                            executionScheduler: Scheduler,
                            postExecutionScheduler: Scheduler)
    : UseCase<User, Void?>(executionScheduler,postExecutionScheduler)
{
    override fun buildUseCaseObservable(params: Void?): Single<User> =  repository.getCurrentUser()
}
