/*
 * Fetches AppSettings from the session repository's getSettings; the Void? parameter carries
 * nothing, so execute is called with null.
 */
package app.usecase

import app.api.SessionApi
import app.settings.AppSettings
import io.reactivex.Scheduler

class GetSettingsUseCase(
    private val repository: SessionApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<AppSettings, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?) = repository.getSettings()

}
