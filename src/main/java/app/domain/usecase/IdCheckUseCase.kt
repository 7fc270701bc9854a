/*
 * Exposes ChatApi.markRead as a UseCase taking an Int id; buildUseCaseObservable delegates to
 * fetchById, which callers may also invoke directly.
 */
package app.domain.usecase

import app.api.ChatApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class IdCheckUseCase(
    private val repository: ChatApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : UseCase<Boolean, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int): Single<Boolean> = fetchById(params)

    /**
     * Emits true only after markRead completes; an error from markRead propagates instead of a
     * false value.
     */
    fun fetchById(params: Int): Single<Boolean> = 
        repository.markRead(params).toSingleDefault(true)
}
