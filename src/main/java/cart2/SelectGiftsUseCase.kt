/*
 * Sends a list of SelectedGift to CartApi.selectGifts and returns the resulting Cart as a UseCase;
 * the list is passed exactly as given, with no filtering or empty check here.
 */
package cart2

import app.api.CartApi
import app.model2.Cart
import app.model2.SelectedGift
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class SelectGiftsUseCase(
    private val repository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, List<SelectedGift>>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: List<SelectedGift>): Single<Cart> {
        return repository.selectGifts(params)
    }
}
