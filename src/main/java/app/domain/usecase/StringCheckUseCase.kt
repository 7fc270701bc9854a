/*
 * Sends a text message through ChatApi.sendMessage as a UseCase; the Single emits true when the
 * send completes and otherwise ends with its error.
 */
package app.domain.usecase

import app.api.ChatApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class StringCheckUseCase(
    private val repository: ChatApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : UseCase<Boolean, String>(executionScheduler, postExecutionScheduler) {
    
    override fun buildUseCaseObservable(params: String): Single<Boolean> =
        repository.sendMessage(params).toSingleDefault(true)
}
