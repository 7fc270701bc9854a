/*
 * Declares TipsView's calls: the payment methods with an optional default, and the progress flag,
 * are kept as the latest state, while starting payment data, opening the payment page and
 * reporting success each run once on a view.
 */
package views

import app.model2.PaymentMethods
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TipsView : MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentTypes(types: List<PaymentMethods>, defaultType: PaymentMethods?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startPaymentData(paymentDataRequestJson: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(value: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPaymentWebView(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onPaymentSuccess(orderId: Int)
}
