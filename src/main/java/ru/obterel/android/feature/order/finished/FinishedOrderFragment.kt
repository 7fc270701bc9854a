/*
 * Shows the details of a finished order: the presenter pushes an Order and product lists through
 * the view methods, and the fragment binds the header, status chip, delivery address, rating and
 * price totals into the layout. Summary rows and product images share one list through a
 * ConcatAdapter, and tapping a summary row opens a cart item dialog. Repeat, cancel, rating and
 * stop-list actions open dialogs. The repeat dialog's answer returns through a fragment result
 * listener before the presenter is asked to repeat the order. setLoading swaps the content and a
 * shimmer placeholder while data loads.
 */
package ru.obterel.android.feature.order.finished

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import analytics.UserAction
import app.adapters.AdditionalAdapter
import app.adapters.ProductAdapter
import app.adapters.ProductImageAdapter
import app.cart.CartInfoModel
import ui.stoplist.StopListNewDialog
import app.di.DialogComponent
import extensions.show
import app.model2.Order
import com.github.terrakok.cicerone.Router
import app.finishedorder.view.FinishedOrderView
import dialog.RepeatOrderDialog
import app.search.SearchDishDialog
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.media.DateFormatter
import app.media.PriceFormatter
import dev.chrisbanes.insetter.applyInsetter
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import app.ui.binding.OrderDetailsBinding as FragmentFinishiedOrderNewBinding
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import app.catalog2.AdditionalProductModel
import app.catalog2.ModifierModel
import app.catalog2.OrderProductModel

class FinishedOrderFragment :
    BaseFragment2(),
    FinishedOrderView {

    @InjectPresenter
    lateinit var presenter: FinishedOrderPresenter

    /**
     * Used by goBack, while the toolbar click uses router; reading either before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appRouter: Router

    lateinit var router: Router

    private val binding by viewBinding(FragmentFinishiedOrderNewBinding::bind)
    private val productsAdapter: ProductImageAdapter by lazy { ProductImageAdapter() }
    /**
     * Gets the rows passed to showOrder, and a tap on one of them goes to onProductClick.
     */
    private val summaryAdapter: ProductAdapter by lazy {
        ProductAdapter(::onProductClick)
    }
    private val additionalsAdapter: AdditionalAdapter by lazy { AdditionalAdapter() }

    @ProvidePresenter
    fun providePresenter(): FinishedOrderPresenter {
        // The order id comes from the arguments set in create; without that key getInt returns 0.
        presenter.setOrderId(requireArguments().getInt(EXTRA_ORDER_ID))
        return presenter
    }

    override fun getLayoutResId(): Int? {
        return R.layout.order_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field read by providePresenter is
        // already set when the base class's creation logic runs.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            toolbar.setOnClickListener(::onToolbarClick)
            buttonRepeatOrder.setOnClickListener(::onRepeatClick)

            // Summary rows come first and product image rows after them in the same RecyclerView.
            rvOrderItems.adapter = ConcatAdapter(summaryAdapter, productsAdapter)
            rvOrderAdditionals.adapter = additionalsAdapter
        }
    }

    override fun onViewReady(): Unit = with(binding) {
        super.onViewReady()
        // The bottom button is padded by the navigation bar inset, while the toolbar and shimmer
        // are padded by the status bar inset, so none of them sit under system bars.
        buttonRepeatOrder.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        shimmer.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
    }

    override fun showProducts(products: List<OrderProductModel>) {
        productsAdapter.update(products)
    }

    override fun showAdditionals(additionals: List<AdditionalProductModel>) {
        additionalsAdapter.update(additionals)
    }

    override fun setupCancelChip() {
        with(binding.tagOrderStatus) {
            // Turns the status chip into a tappable control whose click asks the presenter for
            // online payment.
            closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_reopen_24dp)
            isCloseIconVisible = true
            isClickable = true
            setOnClickListener(::onChipClick)
        }
    }

    override fun goBack() {
        appRouter.exit()
    }

    override fun showStopList(stopList: List<StopListNewDialog.StopListItem>) {
        // Shown on the activity's fragment manager rather than childFragmentManager, so its
        // lifetime follows the activity.
        StopListNewDialog.newInstance(stopList, false)
            .show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    override fun setLoading(value: Boolean) {
        // Exactly one of the content scroll and the shimmer is visible at a time.
        binding.nestedScroll.visibility = if (value) View.GONE else View.VISIBLE
        binding.shimmer.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showCancelDialog(
        orderId: Int,
        finalPrice: Float,
        contacts: String,
        isOrderCanceled: Boolean
    ) {
        CancelOrderDialog
            .newInstance(orderId, finalPrice, contacts, isOrderCanceled)
            .show(childFragmentManager, RESULT_KEY_CANCEL)
    }

    override fun showRatingDialog(orderId: Int, rating: Float) {
        RatingOrderRedesignFragment
            .newInstance(orderId, rating)
            .show(childFragmentManager, "RatingOrderRedesign")
    }

    private fun onProductClick(product: OrderProductModel) {
        CartItemDialog().apply {
            // Rebuilds the cart entry from the ordered product: its id, each modifier's id, group
            // and quantity, and the ids of its comments. If the canonical name is null, an empty
            // string is passed.
            arguments = CartItemDialog.createArguments(
                CartInfoModel(
                    product.id,
                    product.modifiers.map {
                        ModifierModel(it.id, it.groupId, it.quantity)
                    },
                    false,
                    product.comments.map { it.id },
                    true
                ),
                SearchDishDialog::class.java.canonicalName ?: ""
            )
        }.show(childFragmentManager, "")
    }

    private fun onToolbarClick(view: View) {
        router.exit()
    }

    private fun onRepeatClick(view: View) {
        repeatOrder()
    }

    private fun repeatOrder() {
        RepeatOrderDialog.create()
            .show(childFragmentManager, REPEAT_ORDER)
        // The listener is registered with this fragment as lifecycle owner, so it is delivered
        // only while the fragment is at least started. Registering again on a later click replaces
        // the earlier listener for the same key.
        childFragmentManager.setFragmentResultListener(REPEAT_ORDER, this, ::onRepeatResult)
    }

    private fun onRepeatResult(requestKey: String, result: Bundle) {
        if (requestKey === REPEAT_ORDER) {
            // Only a value of exactly 1 triggers a repeat with cart replacement. Any other value,
            // including the default used when the key is missing, does nothing.
            val result = result.getInt(REPEAT_ORDER, 2)
            if (result == 1) {
                presenter.repeatOrder(isReplaceCart = true)
            }
        }
    }

    private fun formatDateTime(date: Date, displayTimeZone: String?): String {
        // Capitalizes the first letter of every word of the formatted date
        return DateFormatter
            .format(DateFormatter.DateFormat.DATE_FULL_DATE_WITH_TIME, date, displayTimeZone)
            .split(" ")
            .joinToString(" ") {
                // Splitting on single spaces leaves empty pieces where spaces repeat; passing them
                // through unchanged keeps the original spacing. For example, "at  noon" becomes
                // "At  Noon".
                if (it.isNotEmpty()) {
                    val firstChar = it.substring(0, 1)
                    // Only the first character is uppercased, using Locale.ROOT; the rest of each
                    // word keeps its case.
                    val notCapitalized = it.substring(1)
                    "${firstChar.uppercase(Locale.ROOT)}$notCapitalized"
                } else {
                    it
                }
            }
    }

    private fun getStatusText(order: Order): String {
        // Cancellation wins over delivery type, so a cancelled delivery order still shows the
        // cancelled text. Any type other than "delivery", including null, is treated as self
        // pickup.
        return when {
            order.isCancelled -> {
                getString(R.string.status_canceled)
            }
            order.deliveryType == "delivery" -> {
                getString(R.string.status_delivered)
            }
            else -> {
                getString(R.string.status_complete_self)
            }
        }
    }

    private fun bindHeader(orderNumber: String, creationDate: Date?, displayTimeZone: String?) {
        with(binding) {
            toolbar.setTitleText(getString(R.string.section_order_number, orderNumber))
            // With no creation date the subtitle is left as it was.
            creationDate?.let {
                toolbar.setSubtitleText(formatDateTime(it, displayTimeZone))
            }
        }
    }

    private fun onChipClick(view: View) {
        presenter.showOnlinePayment()
    }

    private fun bindDelivery(
        deliveryType: String?,
        deliveryAddress: String?,
        addressFlat: String?,
        departmentAddress: String?
    ) {
        with(binding) {
            // A null or unknown delivery type binds no address at all.
            when (deliveryType) {
                "delivery" -> {
                    tvAddressStreet.run {
                        isVisible = deliveryAddress != null
                        text = deliveryAddress
                    }
                    // The flat line is only ever shown here, never hidden, so it keeps whatever
                    // visibility the layout gives it when the value is null or empty.
                    if (!addressFlat.isNullOrEmpty()) {
                        tvAddressFlat.run {
                            show()
                            text = addressFlat
                        }
                    }
                }
                "self" -> {
                    tvAddressStreet.run {
                        isVisible = departmentAddress != null
                        text = departmentAddress
                    }
                }
            }
        }
    }

    /**
     * Inside this block the receiver is the finalPrice sub-binding, which is why the delivery
     * views further down are reached through binding explicitly.
     */
    private fun bindAmounts(order: Order): Unit = with(binding.finalPrice) {
        totalValue.text = PriceFormatter.format(order.amount)
        totalCleanValue.text = PriceFormatter.format(order.totalAmountClean)

        // Null or non-positive amounts leave their rows as the layout set them. For example, 12.6
        // bonuses round to 13, which is used both to pick the plural form and as the shown number.
        order.bonusesGained?.takeIf { it > MIN_BONUS_VALUE }?.let {
            bonusesGainedTitle.show()
            bonusesGainedValue.show()
            bonusesGainedValue.text = resources.getQuantityString(
                R.plurals.bonus_cover,
                it.roundToInt(),
                it.roundToInt()
            )
        }

        order.discountAmount?.takeIf { it > MIN_DISCOUNT_VALUE }?.let {
            discountTitle.show()
            discountValue.show()
            discountValue.text = PriceFormatter.format(it)
        }

        order.deliveryPrice?.takeIf { it > MIN_DELIVERY_PRICE }?.let {
            binding.cntrPaidDelivery.show()
            binding.tvDeliverySum.text = PriceFormatter.format(it)
        }
    }

    private fun bindRating(hasScore: Boolean, canScore: Boolean, score: Int?) {
        // The rated bar appears only when a score exists and is non-null. The active bar appears
        // only when rating is allowed and no score exists yet, so the two bars are never shown by
        // the same call.
        if (hasScore) {
            score?.let {
                binding.ratingOrderRated.show()
                binding.ratingOrderRated.rating = it.toFloat()
            }
        }
        if (canScore && !hasScore) {
            binding.ratingOrderActive.show()
            binding.ratingOrderActive.setOnRatingBarChangeListener(::onRatingChanged)
        }
    }

    private fun onRatingChanged(
        ratingBar: RatingBar,
        rating: Float,
        isFromUser: Boolean
    ) {
        // Programmatic rating changes are ignored. Only a user's touch logs the analytics event
        // and sends the rating to the presenter.
        if (isFromUser) {
            utility.logEvent(UserAction.RATE_ORDER)
            presenter.rateOrder(rating)
        }
    }

    override fun showOrder(data: Order, map: List<OrderProductModel>) {
        // Only the summary adapter is filled here; product images and additionals arrive through
        // showProducts and showAdditionals.
        summaryAdapter.update(map)
        bindHeader(data.code, data.creationDate, data.displayTimeZone)
        binding.tagOrderStatus.text = getStatusText(data)
        bindDelivery(
            data.deliveryType,
            data.address,
            data.addressPostfix,
            data.departmentAddress
        )
        bindRating(data.hasScore, data.canScore, data.orderScore?.score)
        bindAmounts(data)
    }

    companion object {
        private val TAG = "mTAG " + FinishedOrderFragment::class.java.simpleName

        /**
         * The only argument set here is the order id, which providePresenter reads back under
         * EXTRA_ORDER_ID.
         */
        fun create(orderId: Int) = FinishedOrderFragment().apply {
            arguments = bundleOf(EXTRA_ORDER_ID to orderId)
        }

        const val EXTRA_ORDER_ID = "order_id"
        const val REPEAT_ORDER = "repeat_order"
        /**
         * Bonus, discount and delivery rows are shown only for values strictly above these
         * thresholds.
         */
        const val MIN_BONUS_VALUE = 0F
        const val MIN_DISCOUNT_VALUE = 0F
        const val MIN_DELIVERY_PRICE = 0F
        const val RESULT_KEY_CANCEL = "cancel_order"
    }
}
