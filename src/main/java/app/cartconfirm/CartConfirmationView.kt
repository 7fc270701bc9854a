package app.cartconfirm

import app.catalog2.PaymentCard
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obterel.android.feature.cart.confirmation.dialog.card.CardValidationState

internal interface CartConfirmationView : MvpView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTotalAmount(totalAmountClean: Float)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentCard(paymentCard: PaymentCard)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDialog(state: CardValidationState)

}
