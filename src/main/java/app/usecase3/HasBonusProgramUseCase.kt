/*
 * Runs the user API's logout call through the UseCase base and emits its Boolean result. An error
 * from that call is replaced with true instead of reaching subscribers.
 */
package app.usecase3

import app.api.UserApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class HasBonusProgramUseCase(private val repo: UserApi,
                             executionScheduler: Scheduler,
                             postExecutionScheduler: Scheduler)
    : UseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<Boolean> {

        return repo.logout()
                .toSingleDefault(true)
                .onErrorReturnItem(true)
                .onErrorReturnItem(false)
    }
}
