/*
 * Returns the session API's user-info request unchanged as a Single of a nullable bonus state,
 * with no mapping of its own.
 */
package app.bonus.interactor

import app.api.SessionApi
import app.settings.BonusState
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetSettingUseCase(
        private val repository: SessionApi,
        executionScheduler: Scheduler,
        postExecutionScheduler: Scheduler
) : UseCase<BonusState?, Void?>(executionScheduler, postExecutionScheduler) {
    override fun buildUseCaseObservable(params: Void?): Single<BonusState?> {
        return repository.getUserInfo()
    }
}
