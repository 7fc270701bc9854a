/*
 * Removes the user profile and reports success as a Boolean, with both schedulers passed to the
 * UseCase base.
 */
package app.usecase3

import app.api.UserApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class RemoveUserProfileUseCase(private val repository: UserApi,
                               executionScheduler: Scheduler,
                               postExecutionScheduler: Scheduler)
    : UseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<Boolean> {
        // toSingleDefault turns completion into true, and an error passes through as an error, so
        // false is never emitted.
        return repository.removeUserProfile()
                .toSingleDefault(true)
    }
}
