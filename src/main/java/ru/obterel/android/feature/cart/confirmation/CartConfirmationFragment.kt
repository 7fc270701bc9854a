/*
 * Binds the checkout screen to CartConfirmationPresenter. Taps on the address, time, payment,
 * compensation, paid-delivery and submit rows, and every email edit, go to the presenter or open a
 * sheet; the presenter answers through the PaymentView calls below. Choices come back in several
 * ways: as fragment results on the child fragment manager (payment type and card), through the
 * DateTimePickerDialog handed to the presenter, through the StopListDialog listener, or from the
 * bank page via onActivityResult. deliveryType and selectedPayment keep what the presenter last
 * showed, so a tap can choose locally between the delivery map and the select-delivery screen, and
 * submit can stop Google Pay.
 */
package ru.obterel.android.feature.cart.confirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.cart.confirmation.PaymentView
import app.catalog2.PaymentCard
import app.catalog2.PaymentTypeModel
import app.di.CartConfirmationComponent
import app.media.DateFormatter
import app.media.DateFormatter.DateFormat
import app.media.PriceFormatter
import app.model2.Address
import app.model2.Cart
import app.model2.Compensation
import app.model2.Delivery.DeliveryType
import app.model2.PaymentMethods.PaymentMethod
import app.model2.User.UserPaymentCard
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import com.github.terrakok.cicerone.Router
import datetimepicker.DateTimePickerDialog
import delivery.DeliveryTermsDialog
import insets.applyInsetter
import java.util.Date
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.StateFactory
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.view.activity.PaymentActivity
import ui.stoplist.StopListNewDialog
import ru.obterel.android.view.dialog.StopListDialog

/**
 * Checkout: where and when the order is delivered or picked up, how it is paid, the receipt
 * e-mail, the bonuses and compensations, the totals, and placing the order. It runs inside
 * PaymentFragment's flow, whose component it hands on to its sheets.
 *
 * Some view calls carry the names the view state keeps for them: showOrderPlaced offers the
 * closest pickup, showNoPaymentMethods reports an incomplete address, showRetryPayment asks to
 * confirm the changed ingredients, showLoading() reports a failed payment, showPaymentCancelled
 * leaves for the menu.
 */
class CartConfirmationFragment : BaseFragment2(), PaymentView, Provider<CartConfirmationComponent> {

    @InjectPresenter
    lateinit var presenter: CartConfirmationPresenter

    /** The activity's router. */
    lateinit var appRouter: Router

    /** The router of the checkout flow. */
    lateinit var router: Router

    @ProvidePresenter
    fun providePresenter(): CartConfirmationPresenter = presenter

    private val binding by viewBinding(ViewBinderFunction)

    /**
     * Set by showCartWithType; while it is still null, an address tap opens the select-delivery
     * screen.
     */
    private var deliveryType: DeliveryType? = null

    /**
     * Set by showPaymentOptions and null when the payment had an empty type; onSubmitClick reads
     * it.
     */
    private var selectedPayment: PaymentTypeModel? = null

    override fun getLayoutResId(): Int = R.layout.checkout

    /**
     * Looked up through requireComponent on each call; onCreate uses it to inject the fragment.
     */
    override fun get(): CartConfirmationComponent = requireComponent(CartConfirmationComponent::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        get().inject(this)
        super.onCreate(savedInstanceState)
        // These listeners use the fragment, not its view, as lifecycle owner, so a result posted
        // while the fragment is stopped is held and delivered once it is started again.
        childFragmentManager.setFragmentResultListener(PAYMENT_TYPE_REQUEST, this) { _, result ->
            @Suppress("DEPRECATION")
            presenter.applyPaymentType(result.getParcelable(PAYMENT_TYPE_RESULT))
        }
        // A posted card creates the order at once with no Google Pay token; a result without a
        // card is ignored.
        childFragmentManager.setFragmentResultListener(CARD_REQUEST, this) { _, result ->
            @Suppress("DEPRECATION")
            val card: PaymentCard? = result.getParcelable(CARD_RESULT)
            if (card != null) {
                presenter.createOrder(null, card)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.applyInsetter(StatusBarInsetsConfigurator)
        binding.submitLayout.applyInsetter(NavigationBarInsetsConfigurator)
        binding.toolbar.titleText = getString(R.string.cart_confirmation_title)
        // Back leaves checkout through the activity's router.
        binding.toolbar.setStartIconClickListener { appRouter.exit() }

        // Title and subtitle share each handler, so the whole row reacts to taps.
        binding.addressSelection.setOnClickListener { onAddressClick() }
        binding.addressSelectionSubtitle.setOnClickListener { onAddressClick() }
        binding.timeSelection.setOnClickListener { presenter.loadDeliveryDate() }
        binding.timeSelectionSubtitle.setOnClickListener { presenter.loadDeliveryDate() }
        binding.paymentSelection.setOnClickListener { openPaymentTypes() }
        binding.paymentSelectionSubtitle.setOnClickListener { openPaymentTypes() }
        binding.cartPayByCompensation.setOnClickListener {
            CompensationDialog().show(childFragmentManager, COMPENSATION_TAG)
        }
        binding.cntrPaidDelivery.setOnClickListener { presenter.loadCartDetails() }
        // Each change sends the whole text, with null read as empty.
        binding.emailET.setOnTextChanged { text -> presenter.updateEmail(text?.toString().orEmpty()) }
        binding.submit.setOnClickListener { onSubmitClick() }

        // Only on a fresh start: after recreation the fragment manager restores the bonuses
        // fragment already in the container, and replacing it again would make a new one.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.payment_bonuses_container, BonusesAndPromocodesFragment())
                .commit()
        }
    }

    private fun onAddressClick() {
        // Only delivery opens the delivery map; pickup, or a type not yet known, opens the
        // select-delivery screen with argument true.
        if (deliveryType == DeliveryType.DELIVERY) {
            presenter.showDeliveryMap()
        } else {
            appRouter.navigateTo(ScreenRouter.instance.openSelectDelivery(true))
        }
    }

    private fun openPaymentTypes() {
        CartPaymentFragment().show(childFragmentManager, PAYMENT_TYPES_TAG)
    }

    private fun onSubmitClick() {
        // Google Pay needs its token first, and the device offers no Google Pay here
        if (PaymentMethod.fromCode(selectedPayment?.type) == PaymentMethod.GPAY) {
            showMessage(R.string.payment_error)
            return
        }
        // Everything else, including no payment chosen, is left to the presenter's submitOrder.
        presenter.submitOrder()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the PaymentActivity request code count: RESULT_OK calls onOrderCreated
        // with null, a user cancel is silent, and any other code shows payment_error.
        if (requestCode != PaymentActivity.Launcher.requestCode()) return
        when (resultCode) {
            Activity.RESULT_OK -> presenter.onOrderCreated(null)
            PaymentActivity.RESULT_CANCELLED_BY_USER -> Unit
            else -> showMessage(R.string.payment_error)
        }
    }

    /**
     * Both the day and the 24-hour time are formatted in displayTimeZone and placed into
     * date_picker_button_text.
     */
    private fun formatDate(date: Date, displayTimeZone: String?): String =
        getString(
            R.string.date_picker_button_text,
            DateFormatter.formatWithPattern(DateFormat.DATE_DAY_OF_WEEK_DAY_FULL_MONTH, date, displayTimeZone),
            DateFormatter.formatWithPattern(DateFormat.TIME_24H, date, displayTimeZone)
        )

    /**
     * Shows the overlay and puts the submit button into its loading state together.
     */
    override fun setActive(active: Boolean) {
        binding.loadingView.root.isVisible = active
        binding.submit.setLoading(active)
    }

    override fun showAddress(address: Address?) {
        // A null address opens nothing.
        address ?: return
        AddressesConfirmationDialog.newInstance(address).show(childFragmentManager, ADDRESS_TAG)
    }

    override fun showDeliveryTimeLimits(
        minDate: Date,
        currentCartDate: Date?,
        isDelivery: Boolean,
        isRestaurant: Boolean,
        displayTimeZone: String?
    ) {
        val dialog = DateTimePickerDialog()
        dialog.arguments = DateTimePickerDialog.buildArgs(minDate, currentCartDate, isDelivery, isRestaurant, displayTimeZone)
        // The picker is handed to the presenter before it is shown; this fragment never reads its
        // result.
        presenter.attachDialog(dialog)
        dialog.show(childFragmentManager, TIME_TAG)
    }

    override fun setCompensationAvailable(canUseCompensation: Boolean) {
        binding.cartPayByCompensation.isVisible = canUseCompensation
    }

    override fun showCartWithType(cart: Cart?, type: DeliveryType) {
        deliveryType = type
        binding.timeSelection.setText(
            if (type == DeliveryType.DELIVERY) R.string.cart_confirmation_time_delivery else R.string.cart_confirmation_time_self
        )
        // The subtitle shows the cart's time when set, else its time message, else empty text,
        // which a null cart also gives.
        val time = cart?.time
        binding.timeSelectionSubtitle.text = when {
            time != null -> formatDate(time, cart.displayTimeZone)
            else -> cart?.timeMessage.orEmpty()
        }
    }

    override fun showEmailState(emptyEmail: Boolean) {
        // The field is shown even when the payment type hid it, gets the empty-email or
        // wrong-email error text, and takes focus.
        binding.emailET.isVisible = true
        binding.emailET.setTextError(getString(if (emptyEmail) R.string.cart_confirmation_email_empty else R.string.wrong_email))
        binding.emailET.setErrorVisible(true)
        binding.emailET.focusInput()
    }

    override fun showNoPaymentMethods() {
        // The delivery address is missing or incomplete: say so and open it
        showMessage(R.string.cart_confirmation_address_error)
        presenter.showDeliveryMap()
    }

    override fun setPaymentTypeEnabled(isEnabled: Boolean, type: DeliveryType?, paymentTypeModel: PaymentTypeModel?) {
        binding.submit.isEnabled = isEnabled
    }

    override fun showLoading() {
        showMessage(R.string.payment_error)
    }

    override fun showPaymentOptions(
        currentPaymentType: PaymentTypeModel?,
        cart: Cart?,
        cards: List<UserPaymentCard>,
        userEmail: String?
    ) {
        // A payment with an empty type counts as none: the title falls back to the empty-payment
        // text and selectedPayment becomes null.
        val payment = currentPaymentType?.takeIf { it.type.isNotEmpty() }
        selectedPayment = payment
        binding.paymentSelection.text = payment?.title ?: getString(R.string.cart_confirmation_payment_empty)
        val card = payment?.getPaymentCard()
        // The subtitle appears only for a payment carrying a card with a mask.
        binding.paymentSelectionSubtitle.isVisible = card?.mask != null
        binding.paymentSelectionSubtitle.text = card?.mask.orEmpty()

        // A receipt e-mail is asked for every payment but cash and cashless
        val method = PaymentMethod.fromCode(payment?.type)
        binding.emailET.isVisible = payment != null && method != PaymentMethod.CASH && method != PaymentMethod.CASHLESS
        // The user's email fills only an empty field, so text already typed survives repeated
        // calls; the error mark is cleared each time.
        if (binding.emailET.text.isNullOrEmpty() && !userEmail.isNullOrEmpty()) {
            binding.emailET.setText(userEmail)
        }
        binding.emailET.setErrorVisible(false)
    }

    override fun showProgress(show: Boolean) {
        // Shimmer and content never show together.
        binding.layoutShimmer.root.isVisible = show
        binding.scrollView.isVisible = !show
    }

    override fun showCompensation(compensation: List<Compensation>?) {
        // A null list sums to 0; amounts are added as Double and narrowed to Float, e.g. 100 and
        // 50.5 give 150.5 for the formatter.
        val amount = compensation.orEmpty().sumOf { it.amount.toDouble() }.toFloat()
        binding.cartPayByCompensation.text = getString(R.string.cart_confirmation_compensation, PriceFormatter.format(amount))
    }

    override fun showStopList(stopList: List<StopListNewDialog.StopListItem?>, isCartEmpty: Boolean) {
        // Null entries are dropped before the dialog gets the list.
        StopListNewDialog.newInstance(stopList.filterNotNull(), isCartEmpty)
            .show(childFragmentManager, STOP_LIST_TAG)
    }

    override fun showDeliveryPlace(title: String?, city: String?, subtitle: String?, isPrivateHouse: Boolean?, isSelfOrderType: Boolean) {
        binding.addressSelection.text = title.orEmpty()
        // Null or empty parts are skipped: city Kazan with an empty subtitle shows just Kazan, and
        // with subtitle Lenina 5 it shows Kazan, Lenina 5.
        binding.addressSelectionSubtitle.text = listOfNotNull(city, subtitle)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
    }

    override fun showPaymentResult(
        message: String?,
        type: DeliveryType,
        date: Date?,
        gtoken: String?,
        paymentCard: PaymentCard?,
        displayTimeZone: String?
    ) {
        // The time of the order changed: place it at the new time once the user agrees
        val text = if (date != null) {
            // With a new date, the message and the newly formatted time fill
            // cart_confirmation_time_change_format; without one, the message is shown alone.
            getString(R.string.cart_confirmation_time_change_format, message.orEmpty(), formatDate(date, displayTimeZone))
        } else {
            message.orEmpty()
        }
        // OK repeats createOrder with the same Google Pay token and card; Cancel only closes the
        // dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.createOrder(gtoken, paymentCard) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun openBankPayment(bankInvoiceId: String?, url: String?) {
        // Without a url the default error is shown and nothing opens; PaymentActivity's result
        // returns to onActivityResult.
        url ?: return showDefaultError()
        PaymentActivity.Launcher.start(this, url, null, bankInvoiceId)
    }

    override fun showCart(cart: Cart?) {
        // Nothing is drawn for a null cart.
        cart ?: return
        binding.orderSum.text = PriceFormatter.format(cart.totalAmountBeforeDiscount)

        // Discount rows show only for a positive discount; the discount text is set either way.
        val hasDiscount = cart.discountAmount > 0f
        binding.discountSize.isVisible = hasDiscount
        binding.discountSizeTitle.isVisible = hasDiscount
        binding.discountSize.text = PriceFormatter.format(cart.discountAmount)

        // A missing delivery price counts as 0, which shows as the formatted zero and hides the
        // paid-delivery row.
        val deliveryPrice = cart.deliveryPrice ?: 0.0
        binding.tvDeliverySum.text = PriceFormatter.format(deliveryPrice.toFloat())
        binding.cntrPaidDelivery.isVisible = deliveryPrice > 0.0

        // Bonus rows, gained and spent, show only for positive counts.
        binding.bonusesGained.isVisible = cart.bonusesGained > 0
        binding.bonusesGainedTitle.isVisible = cart.bonusesGained > 0
        binding.bonusesGained.text = cart.bonusesGained.toString()

        binding.bonusesLose.isVisible = cart.paidByBonuses > 0
        binding.bonusesLoseTitle.isVisible = cart.paidByBonuses > 0
        binding.bonusesLose.text = cart.paidByBonuses.toString()

        binding.totalAmountNew.text = PriceFormatter.format(cart.paymentPrice.toFloat())
    }

    override fun showCartSummary(cart: Cart?) {
        cart ?: return
        // StateFactory turns the cart into the delivery-terms levels the dialog shows; a null cart
        // opens nothing.
        DeliveryTermsDialog.newInstance(StateFactory().levelsForCart(cart))
            .show(childFragmentManager, DELIVERY_TERMS_TAG)
    }

    override fun showPaymentCancelled() {
        // The cart is empty: back to the menu
        appRouter.backTo(null)
    }

    override fun showCheckoutComplete() {
        showMessage(R.string.cart_confirmation_time_changed)
    }

    override fun showQrPayment(url: String?, qrUrl: String?, bankInvoiceId: String?, bankCachedPackage: String?) {
        // A missing url, QR url or package becomes an empty string for the dialog.
        SbpPaymentDialog.newInstance(url.orEmpty(), qrUrl.orEmpty(), bankCachedPackage.orEmpty())
            .show(childFragmentManager, SBP_TAG)
    }

    override fun openPaymentGateway(key: String?, gateway: String?) {
        // Both the key and the gateway are required; the picked card comes back through the
        // CARD_REQUEST listener set in onCreate.
        if (key == null || gateway == null) return showDefaultError()
        ChooseCardFragment.newInstance(key, gateway).show(childFragmentManager, CARD_TAG)
    }

    override fun showOrderPlaced() {
        // Offers the closest pickup departments
        DeliveryClosestSelfDialog.create().show(childFragmentManager, CLOSEST_SELF_TAG)
    }

    override fun showRetryPayment() {
        // Approve the changed ingredients, or take their dishes out of the cart and go back to the menu
        StopListDialog().apply { setResultListener { toMenu -> if (toMenu) showPaymentCancelled() } }
            .show(childFragmentManager, INGREDIENT_CHANGE_TAG)
    }

    override fun showOrderNumber(orderNumber: Int?) {
        // the order screen takes its component from the main tabs, as the launch and the SBP payment open it
        appRouter.newRootScreen(ScreenRouter.openMainTabs(MainActivity.Navigation.SHOW_ORDER, orderNumber, isNewOrder = true))
    }

    override fun hideCheckout() {
        showDefaultError()
    }

    companion object {
        // Posted by CartPaymentFragment and ChooseCardFragment
        private const val PAYMENT_TYPE_REQUEST = "ru.dlvry.sushimama.CHOOSE_PAYMENT_TYPE_DIALOG"
        /**
         * Result keys must match the bundle keys the sheets write; reading any other key gives
         * null.
         */
        private const val PAYMENT_TYPE_RESULT = "ru.dlvry.sushimama.PAYMENT_TYPE"
        private const val CARD_REQUEST = "ru.dlvry.sushimama.CHOOSE_CARD_DIALOG"
        private const val CARD_RESULT = "ru.dlvry.sushimama.CHOOSE_CARD"

        /**
         * Tags only label each sheet in childFragmentManager.
         */
        private const val ADDRESS_TAG = "AddressesConfirmationDialog"
        private const val TIME_TAG = "DateTimePickerDialog"
        private const val PAYMENT_TYPES_TAG = "CartPaymentFragment"
        private const val COMPENSATION_TAG = "CompensationDialog"
        private const val STOP_LIST_TAG = "StopListNewDialog.TAG"
        private const val INGREDIENT_CHANGE_TAG = "StopListDialog"
        private const val DELIVERY_TERMS_TAG = "DeliveryTermsDialog"
        private const val SBP_TAG = "SbpPaymentDialog"
        private const val CARD_TAG = "ChooseCardFragment"
        private const val CLOSEST_SELF_TAG = "DeliveryClosestSelfDialog"
    }
}
