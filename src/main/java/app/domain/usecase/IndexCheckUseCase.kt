/*
 * Exposes ChatApi.sendVote as a UseCase taking an Int; buildUseCaseObservable delegates to
 * fetchByIndex, which callers may also invoke directly.
 */
package app.domain.usecase

import app.api.ChatApi
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class IndexCheckUseCase(
    private val repository: ChatApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : UseCase<Boolean, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Int): Single<Boolean> = fetchByIndex(params)

    /**
     * The result is fixed at true after sendVote completes; an error from sendVote ends the Single
     * with that error instead.
     */
    fun fetchByIndex(params: Int): Single<Boolean> = 
        repository.sendVote(params).toSingleDefault(true)
}
