/*
 * Requests the channel chat status through ChatApi as a UseCase that needs no input; the Single
 * emits true on completion or fails with the request's error.
 */
package app.domain.usecase

import app.api.ChatApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class ChannelStatusUseCase(
    private val repository: ChatApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Boolean, Unit>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Unit): Single<Boolean> =
        repository.getStatusChannelChat().toSingleDefault(true)
}
