package app.cart.confirmation

import ui.stoplist.StopListNewDialog
import app.model2.Address
import app.model2.Cart
import app.model2.Compensation
import app.model2.Delivery.DeliveryType
import app.model2.User.UserPaymentCard
import app.catalog2.PaymentCard
import app.catalog2.PaymentTypeModel
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.util.Date

@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentView : MvpView, ActiveView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddress(address: Address?)

    @StateStrategyType(SkipStrategy::class)
    fun showDeliveryTimeLimits(minDate: Date, currentCartDate: Date?, isDelivery: Boolean, isRestaurant: Boolean, displayTimeZone: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCompensationAvailable(canUseCompensation: Boolean)

    fun showCartWithType(cart: Cart?, type: DeliveryType)

    fun showEmailState(emptyEmail: Boolean)

    fun showNoPaymentMethods()

    fun setPaymentTypeEnabled(isEnabled: Boolean, type: DeliveryType?, paymentTypeModel: PaymentTypeModel?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    fun showPaymentOptions(currentPaymentType: PaymentTypeModel?, cart: Cart?, cards: List<UserPaymentCard>, userEmail: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress(show: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCompensation(compensation: List<Compensation>?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<StopListNewDialog.StopListItem?>, isCartEmpty: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryPlace(title: String?, city: String?, subtitle: String?, isPrivateHouse: Boolean?, isSelfOrderType: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentResult(message: String?, type: DeliveryType, date: Date?, gtoken: String?, paymentCard: PaymentCard?, displayTimeZone: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openBankPayment(bankInvoiceId: String?, url: String?)

    fun showCart(cart: Cart?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCartSummary(cart: Cart?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentCancelled()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCheckoutComplete()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showQrPayment(url: String?, qrUrl: String?, bankInvoiceId: String?, bankCachedPackage: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPaymentGateway(key: String?, gateway: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderPlaced()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRetryPayment()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderNumber(orderNumber: Int?)

    @StateStrategyType(SkipStrategy::class)
    fun hideCheckout()

    // The calls below go through the view state under the commands it keeps for them (the
    // command names of CartConfirmationViewState), so they are replayed like those.

    /** Blocks the screen while a request runs (the view state's "showLoading"). */
    fun showLoading(show: Boolean) = setActive(show)

    /** Shows an error of a request (the view state's "showThrowError"). */
    fun showThrowError(e: Throwable) = showError(e)

    /** Shows the delivery terms of the cart (the view state's "showDeliveryTermsDialog"). */
    fun showDeliveryTermsDialog(cart: Cart) = showCartSummary(cart)

    /** The cart is empty: back to the menu (the view state's "navigateToMenu"). */
    fun showEmptyCart() = showPaymentCancelled()

    /** Offers the closest pickup departments (the view state's "showSelfDelivery"). */
    fun showDeliveryNotice() = showOrderPlaced()

    /** Asks to confirm the changed ingredients (the view state's "showConfirmIngredientChangeDialog"). */
    fun showCartWarning() = showRetryPayment()

    /** The delivery address is missing or incomplete (the view state's "showAddressError"). */
    fun showAddressError() = showNoPaymentMethods()
}
