/*
 * Exposes ChatApi.setFinished as a UseCase keyed by a Boolean flag; buildUseCaseObservable and
 * direct callers both go through updateFlag.
 */
package app.domain.usecase

import app.api.ChatApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class FlagUseCase(
    private val repository: ChatApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : UseCase<Boolean, Boolean>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Boolean): Single<Boolean> = updateFlag(params)

    /**
     * toSingleDefault yields true once setFinished completes, so success is never false and
     * failures arrive as errors.
     */
    fun updateFlag(params: Boolean): Single<Boolean> = 
        repository.setFinished(params).toSingleDefault(true)
}
