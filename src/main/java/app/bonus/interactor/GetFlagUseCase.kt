/*
 * Reports whether the session is authorized as a one-value Single.
 */
package app.bonus.interactor

import app.api.SessionApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetFlagUseCase(
        private val repository: SessionApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : UseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {
    override fun buildUseCaseObservable(params: Void?): Single<Boolean> {
        // Single.just calls isAuthorized() here, when the Single is built, not when it is
        // subscribed.
        return Single.just(repository.isAuthorized())
    }
}
