/*
 * Runs UserApi.deleteCard for each id in a list and reduces the whole run to a single Boolean
 * Single.
 */
package app.usecase3

import app.api.UserApi
import app.usecase.UseCase
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

class RemoveCardsUseCase(private val repository: UserApi,executionScheduler: Scheduler,
                         postExecutionScheduler: Scheduler) : UseCase<Boolean, RemoveCardsUseCase.RemoveCardsParams>(executionScheduler,
        postExecutionScheduler) {
    override fun buildUseCaseObservable(params: RemoveCardsParams): Single<Boolean> {
        // Each completed removal becomes one true item. toList collects the items that arrive and
        // map discards them, so the Single emits true when the stream ends, even for an empty
        // list. Any deleteCard error fails it.
        val removeCard = Observable.fromIterable(params.cardIds)
                .concatMap {repository.deleteCard(it)
                        .toSingleDefault(true)
                        .toObservable()}
                .toList()
                    .map {true}
        return removeCard;
    };

    class RemoveCardsParams(val cardIds : List<Int>);
}
