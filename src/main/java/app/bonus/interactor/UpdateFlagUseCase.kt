/*
 * Sets the push-enabled flag on the session API from the Boolean parameter and completes with
 * Unit.
 */
package app.bonus.interactor

import app.api.SessionApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.Callable

class UpdateFlagUseCase(
        private val repository: SessionApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : UseCase<Unit, Boolean>(executionScheduler, postExecutionScheduler) {
    override fun buildUseCaseObservable(params: Boolean): Single<Unit> {
        return update(params)
    }

    fun update(params: Boolean): Single<Unit> {
        // fromCallable delays setPushEnabled until subscription, calls it again for each
        // subscriber, and turns a thrown exception into onError.
        return Single.fromCallable(Callable {
            repository.setPushEnabled(params)
        })
    }
}
