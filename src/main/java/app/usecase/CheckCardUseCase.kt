/*
 * Calls saveCard (sets the default card) for the card id in CardIdParams and reports a Boolean; a failing call is turned
 * into an emitted value instead of an error.
 */
package app.usecase

import app.api.UserApi
import io.reactivex.Scheduler
import io.reactivex.Single

class CheckCardUseCase(
    private val repository: UserApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Boolean, CheckCardUseCase.CardIdParams>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: CheckCardUseCase.CardIdParams): Single<Boolean> {
        val result = repository.saveCard(params.cardId)
            .onErrorReturnItem(false)
            .onErrorReturnItem(false)

        return result
    }


    class CardIdParams(val cardId: Int)
}
