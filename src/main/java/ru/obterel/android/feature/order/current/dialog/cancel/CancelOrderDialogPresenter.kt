/*
 * Keeps the order data set by the dialog, sends the cancellation through CancelOrderUseCase and
 * reports loading, success or error to the view. For an order that is already cancelled it instead
 * fetches the hotline phone on first attach and asks the view to show the payment details.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import android.util.Log
import callback.ResultCallback
import app.usecase.GetStringUseCase
import moxy.InjectViewState
import order.PaymentView
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter
import app.order.usecase.CancelOrderUseCase

@InjectViewState
class CancelOrderDialogPresenter(
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val getHotlinePhone: GetStringUseCase
) : BasePresenter<PaymentView>() {
    companion object {
        private const val TAG = "TAGGER"
    }

    private var orderId = 0
    private var finalPrice = 0f
    private var departmentNumber = ""
    private var isOrderCanceled = false

    /**
     * The fetched number replaces the contact from the arguments before reaching the view; a
     * failure is only logged, so no details appear.
     */
    private fun loadHotlinePhone() {
        getHotlinePhone.execute(object: ResultCallback<String>() {
            override fun onSuccess(hotlineNumber: String) {
                departmentNumber = hotlineNumber
                viewState.showPaymentDetails(finalPrice, departmentNumber)
            }

            override fun onError(e: Throwable) {
                Log.d(TAG, "onErrorPhone: $e")
            }
        }, null)
    }

    /**
     * Loading turns on before the request; a true result clears it and finishes the view, an error
     * clears it and shows the generic error message.
     */
    fun cancelOrder(reason: String) {
        viewState.setActive(true)
        cancelOrderUseCase.execute(
            object : ResultCallback<Boolean>() {
                override fun onSuccess(aBoolean: Boolean) {
                    if (aBoolean) {
                        Log.d(TAG, "onSuccess: order $orderId has been canceled")
                        viewState.setActive(false)
                        viewState.finish()
                    } else {
                        viewState.setActive(false)
                        viewState.showMessage(R.string.error_message_regular)
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "onError: $e")
                    viewState.setActive(false)
                    viewState.showMessage(R.string.error_message_regular)
                }

            },
            CancelOrderUseCase.Params(
                orderId,
                reason,
                true
            )
        )
    }

    fun setOrderData(orderId: Int, finalPrice: Float, departmentNumber: String, isOrderCanceled: Boolean) {
        this.orderId = orderId
        this.finalPrice = finalPrice
        this.departmentNumber = departmentNumber
        this.isOrderCanceled = isOrderCanceled
    }

    /**
     * setOrderData must run before the first attach; with the default false the phone is never
     * loaded.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (isOrderCanceled) {
            loadHotlinePhone()
        }
    }

}
