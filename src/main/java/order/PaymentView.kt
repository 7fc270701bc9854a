/*
 * Moxy view contract for the payment screen, combining the shared base view interfaces with two
 * commands.
 */
package order

import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PaymentView : MvpView, ActiveView, BaseView {
    /**
     * OneExecutionStateStrategy delivers each command once and does not replay it when a view
     * reattaches, so showing details or finishing never repeats.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentDetails(finalPrice: Float, phoneNumber: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finish()
}
