/*
 * Holds the two promo ids for the confirmation sheet, looks both promos up in the cart to describe
 * the swap, and turns the user's choice into a result call on the view. initPromos must run first;
 * until then both ids stay at Int.MIN_VALUE.
 */
package ru.obterel.android.feature.cart.delivery.dialog

import callback.ResultCallback
import confirmation.PromoConfirmationView
import app.model2.Cart
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import cart2.GetCartUseCase

@InjectViewState
class PromoConfirmationPresenter(
    private val getLastObtainedCartUseCase: GetCartUseCase
) : BasePresenter<PromoConfirmationView>() {

    private var previousPromoId = Int.MIN_VALUE
    private var newPromoId = Int.MIN_VALUE

    private fun loadSelectedPromos() {
        getLastObtainedCartUseCase.execute(object : ResultCallback<Cart>() {

            override fun onSuccess(result: Cart) {
                val cancelledPromo =
                    result.promoEvents.find { it.id == previousPromoId }
                val newPromo =
                    result.promoEvents.find { it.id == newPromoId }
                // If either id is missing from the cart, nothing is shown and the sheet keeps its
                // layout text.
                if (cancelledPromo != null && newPromo != null) {
                    viewState.showPromoChange(cancelledPromo, newPromo)
                }
            }

            override fun onError(error: Throwable) {
                // Errors are ignored.
            }
        }, null)
    }

    fun confirmPromo() {
        viewState.sendActivePromoResult(newPromoId)
    }

    fun cancelPromo() {
        // The new promo id is sent as the one to remove.
        viewState.sendInactivePromoResult(previousPromoId, newPromoId)
    }

    fun initPromos(newPromo: Int, previousPromo: Int) {
        previousPromoId = previousPromo
        newPromoId = newPromo
        loadSelectedPromos()
    }
}
