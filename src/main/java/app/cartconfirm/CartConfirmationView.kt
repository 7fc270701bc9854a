/*
 * Declares the screen contract a presenter drives through Moxy's view state, with each command
 * tagged with a strategy for how it is replayed.
 */
package app.cartconfirm

import app.catalog2.PaymentCard
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.confirmation.dialog.card.CardValidationState

interface CartConfirmationView : MvpView {

    /**
     * Only the latest total is kept and replayed when a view attaches again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTotalAmount(totalAmountClean: Float)

    /**
     * Runs once; it is not replayed on later reattachments.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentCard(paymentCard: PaymentCard)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDialog(state: CardValidationState)

    /**
     * Not stored, so the error is lost if no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showDefaultError()

}
