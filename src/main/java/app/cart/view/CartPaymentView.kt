package app.cart.view

import app.catalog2.PaymentMethodItem
import app.catalog2.PaymentTypeModel
import app.model2.Delivery
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The checkout's payment method sheet: the list of payment options, the chosen option handed back
 * to checkout, an error and the loading state.
 */
interface CartPaymentView : MvpView {

    /** The options to show; indexUpdate names the rows whose selection changed (empty: all new). */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updatePaymentTypes(paymentItems: List<PaymentMethodItem>, indexUpdate: List<Int>)

    /** The chosen payment type, with the cart's delivery type, goes back to checkout. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun submit(paymentType: PaymentTypeModel?, deliveryType: Delivery.DeliveryType?)

    @StateStrategyType(SkipStrategy::class)
    fun showThrowError(error: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)
}
