/*
 * Asks the server for the cart anew (GET cart with need_update), so the user's bonus figures on it
 * (paid by bonuses, the most that may be paid, the bonuses gained) follow the latest change.
 */
package user

import app.api.CartApi
import app.model2.Cart
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetUserBonusesUseCase(
    private val cartRepository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Void?): Single<Cart> =
        cartRepository.updateCart(true)
}
