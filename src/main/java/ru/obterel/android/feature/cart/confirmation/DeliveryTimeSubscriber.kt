/*
 * Handles the result of setting the order type. Both outcomes first hide the loading indicator
 * through the presenter's view state. On success the returned cart's delivery time limits, date,
 * delivery flag and display time zone go to the view; on failure the error goes to the view.
 */
package ru.obterel.android.feature.cart.confirmation

import app.cart.confirmation.PaymentView
import app.model2.Delivery
import app.model2.SuccessSetOrderType
import callback.ResultCallback

class DeliveryTimeSubscriber internal constructor(private val presenter: CartConfirmationPresenter) :
    ResultCallback<SuccessSetOrderType>() {
    override fun onSuccess(successSetOrderType: SuccessSetOrderType) {
        val viewState: PaymentView = presenter.getViewState() as PaymentView
        viewState.showLoading(false)
        val viewState2: PaymentView = presenter.getViewState() as PaymentView
        val cart = successSetOrderType.cart
        // The non-null assertion throws if the returned cart has no minimum delivery time, and
        // loading has already been hidden by then.
        val minimumDeliveryTime = cart.minimumDeliveryTime!!
        val cart2 = successSetOrderType.cart
        val deliveryDate = cart2.deliveryDate
        val cart3 = successSetOrderType.cart
        val isDelivery = cart3.type == Delivery.DeliveryType.DELIVERY
        val cart4 = successSetOrderType.cart
        viewState2.showDeliveryTimeLimits(
            minimumDeliveryTime,
            deliveryDate,
            isDelivery,
            false,
            cart4.displayTimeZone
        )
    }

    override fun onError(e: Throwable) {
        val viewState: PaymentView = presenter.getViewState() as PaymentView
        viewState.showLoading(false)
        val viewState2: PaymentView = presenter.getViewState() as PaymentView
        viewState2.showThrowError(e)
    }
}
