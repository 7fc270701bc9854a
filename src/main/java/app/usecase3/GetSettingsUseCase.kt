/*
 * Loads AppSettings from SessionApi.getSettings. The Void? parameter carries nothing and can only
 * be null.
 */
package app.usecase3

import app.api.SessionApi
import app.settings.AppSettings
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetSettingsUseCase(private val repository: SessionApi,executionScheduler: Scheduler,
                         postExecutionScheduler: Scheduler) : UseCase<AppSettings, Void?>(executionScheduler,
        postExecutionScheduler) {
    override fun buildUseCaseObservable(params: Void?): Single<AppSettings> =  repository.getSettings()
}
