/*
 * Holds the tip amount, order id and payment types for the tips screen and decides how a tip is
 * paid. setOrder must come first, because selectType and setGooglePay dereference the mapped
 * types. setGooglePay picks a default type and asks the view to show the list. sendTips either
 * asks the view to start Google Pay or sends the tip through the use case, which answers with a
 * payment URL to open or a finished payment.
 */
package ru.obterel.android.feature.order.tips

import callback.ResultCallback
import app.catalog2.PaymentCard as Card
import app.model2.PaymentMethods
import app.tips.TipsPayment as SendTipsResult
import app.media.GooglePayRequestBuilder
import mapper.TypeMapper
import app.catalog2.PaymentTypeModel
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.order.usecase.PayOrderUseCase as SendTipsUseCase
import views.TipsView

@InjectViewState
class TipsPresenter(
    private val mapper: TypeMapper,
    private val sendTipsUseCase: SendTipsUseCase
) : BasePresenter<TipsView>() {

    private var tipAmount: Int? = null
    private var orderId: Int? = null
    private var selectedType: PaymentMethods? = null
    private var paymentTypes: List<PaymentMethods>? = null
    private var googlePay: Boolean = false

    fun finish() {
        viewState.onPaymentSuccess(orderId!!)
    }

    /**
     * A tip of 0 is dropped without any view call. The Google Pay branch runs only on the first
     * pass, when there is no token yet, the selected type is GPAY and Google Pay is ready. If
     * gateway or merchant is empty, or the request can't be built, the code falls through to the
     * use case without a token.
     */
    fun sendTips(
        gToken: String?,
        card: Card?
    ) {
        if (tipAmount == 0) {
            return
        }
        viewState.showProgress(true)
        // payment by google pay
        if (gToken.isNullOrEmpty()
            && selectedType?.payType == PaymentMethods.PaymentMethod.GPAY
            && googlePay
        ) {
            val gateway = selectedType?.gateway
            val merchantId = selectedType?.merchant
            if (!gateway.isNullOrEmpty() && !merchantId.isNullOrEmpty()) {
                // The amount goes in as a plain integer string, e.g. 150 becomes "150".
                val json = GooglePayRequestBuilder.createPaymentDataRequest(
                    tipAmount.toString(),
                    merchant = merchantId, gateway = gateway
                )
                if (json != null) {
                    viewState.startPaymentData(json.toString())
                    viewState.showProgress(false)
                    return
                }
            }
        }
        sendTipsUseCase.execute(
            object : ResultCallback<SendTipsResult>() {
                override fun onSuccess(result: SendTipsResult) {
                    viewState.showProgress(false)
                    val paymentUrl = result.paymentUrl
                    // A non-empty URL means payment continues in a web view; otherwise the tip is
                    // already paid.
                    if (!paymentUrl.isNullOrEmpty()) {
                        viewState.openPaymentWebView(paymentUrl)
                    } else {
                        viewState.onPaymentSuccess(orderId!!)
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.showProgress(false)
                    viewState.showError(e)
                }
            },
            SendTipsUseCase.Params(
                orderId!!,
                tipAmount!!,
                gToken,
                card
            )
        )
    }

    fun setTipAmount(amount: Int) {
        this.tipAmount = amount
    }

    fun setOrder(
        orderId: Int?,
        types: List<PaymentTypeModel>?
    ) {
        this.orderId = orderId
        this.paymentTypes = mapper.mapAllToDomain(types)
    }

    /**
     * The first type whose payType string equals typeStr wins; if none matches, the previous
     * selection stays.
     */
    fun selectType(typeStr: String) {
        for (type in paymentTypes!!) {
            if (type.payType.toString() == typeStr) {
                selectedType = type
                return
            }
        }
    }

    fun setGooglePay(isGooglePay: Boolean) {
        this.googlePay = isGooglePay
        // A default is picked only once. When Google Pay is ready it is the first GPAY type, or
        // null if there is none; otherwise it is the first type in the list.
        if (this.selectedType == null) {
            selectedType = if (isGooglePay) {
                paymentTypes?.firstOrNull { it.payType == PaymentMethods.PaymentMethod.GPAY }
            } else {
                paymentTypes?.firstOrNull()
            }
        }
        viewState.showPaymentTypes(paymentTypes!!, selectedType)
    }
}
