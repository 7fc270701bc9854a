/*
 * Switches one of the cart's promo events on or off for the user (cart/togglePromoevent) and
 * gives the cart that results.
 */
package user

import app.api.CartApi
import app.model2.Cart
import app.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetUserPromocodesUseCase(
    private val cartRepository: CartApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : UseCase<Cart, GetUserPromocodesUseCase.Params>(executionScheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(params: Params): Single<Cart> =
        if (params.isActive) cartRepository.addCartItem(params.promoId)
        else cartRepository.removeCartItem(params.promoId)

    class Params(
        val promoId: Int,
        val isActive: Boolean
    )
}
