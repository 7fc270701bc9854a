/*
 * Routes the outcome of order creation to the confirmation view, and both callbacks hide loading
 * first. A failed order is dispatched by its error type. A success with no order number but a
 * payment URL leads to bank or QR payment. Any other success tells the presenter the order was
 * created and then clears the cached order data and cart.
 */
package ru.obterel.android.feature.cart.confirmation

import app.network.ApiErrorFactory
import app.cart.confirmation.PaymentView
import app.model2.Order2
import app.catalog2.PaymentCard
import app.payment.sbp.AdditionalInfoType
import callback.ResultCallback

class OrderCreationSubscriber internal constructor(
    private val presenter: CartConfirmationPresenter,
    private val comment: String?,
    private val paymentCard: PaymentCard?,
) : ResultCallback<Order2>() {
    override fun onSuccess(orderCreationResult: Order2) {
        presenter.getViewState().showLoading(false)
        val isNotEmpty = orderCreationResult.isSuccess
        val viewState: PaymentView = presenter.getViewState() as PaymentView
        if (!isNotEmpty) {
            when (orderCreationResult.errorType) {
                Order2.OrderError.TIME_CHANGE -> {
                    // TIME_CHANGE expects the result to carry a cart; a null cart throws here.
                    viewState.showPaymentResult(
                        orderCreationResult.paymentMessage,
                        orderCreationResult.cart!!.type,
                        orderCreationResult.cart!!.deliveryDate,
                        comment,
                        paymentCard,
                        orderCreationResult.cart?.displayTimeZone
                    )
                    return
                }

                Order2.OrderError.INGREDIENT_CHANGE -> {
                    viewState.showRetryPayment()
                    return
                }

                Order2.OrderError.STOP_LIST -> {
                    // The presenter is updated only when the stop list has entries; a null or
                    // empty list ends handling with no view change.
                    if (!orderCreationResult.stopList.isNullOrEmpty()) {
                        presenter.updateStopList(orderCreationResult.stopList!!)
                    }
                    return
                }

                else -> {
                    orderCreationResult.errorMessage?.let { viewState.showErrorMessage(it) } ?: viewState.hideCheckout()
                    return
                }
            }
        } else if (orderCreationResult.orderNumber.isNullOrEmpty() && !orderCreationResult.paymentUrl.isNullOrEmpty()) {
            // Without an order number the order still has to be paid
            if (!orderCreationResult.paymentId.isNullOrEmpty()) {
                // A payment id takes priority over the selected payment type and opens bank
                // payment.
                presenter.getViewState().openBankPayment(orderCreationResult.paymentId!!, orderCreationResult.paymentUrl!!)
                return
            }
            // Only a saved SBP selection passes the cached SBP package name to the QR screen; any
            // other selection, including none, passes null.
            when (presenter.selectedPayment?.additionalInfo) {
                AdditionalInfoType.SAVED_SBP -> {
                    presenter.getViewState().showQrPayment(orderCreationResult.paymentUrl!!, orderCreationResult.paymentData, orderCreationResult.paymentId, presenter.appCache.sbpInfo?.packageName)
                    return
                }

                else -> {
                    presenter.getViewState().showQrPayment(orderCreationResult.paymentUrl!!, orderCreationResult.paymentData, orderCreationResult.paymentId, null)
                }
            }
            return
        }
        // A success that has an order number reaches this point, and only then are the cached
        // order data and cart cleared.
        presenter.onOrderCreated(orderCreationResult.orderNumber, orderCreationResult.orderId)
        presenter.appCache.clearOrderData(null)
        presenter.appCache.clearCart(null)
    }

    override fun onError(e: Throwable) {
        presenter.getViewState().showLoading(false)
        // Only API errors show a message, and one with a null message ends with just loading
        // hidden; any other throwable hides checkout.
        if (e is ApiErrorFactory) {
            val message: String = e.message ?: return
            presenter.getViewState().showErrorMessage(message)
        } else {
            presenter.getViewState().hideCheckout()
        }
    }
}
