/*
 * Shows the cart and passes cart edits, recommendation taps and the next button to
 * CartDeliveryPresenter, which answers through the CartView callbacks below. onCreate builds the
 * Dagger flow component and injects the fragment, and get() hands the same component to child
 * dialogs. onViewCreated wires the three lists, swipe removal, the insets and the promo panel
 * child. The next button only asks the presenter to check the cart minimum. Moving on to payment
 * or login happens later in hideCart, and the extras dialog reports back through a fragment result
 * that confirms gifts and completes the order.
 */
package ru.obterel.android.feature.cart.delivery

import analytics.AnalyticsUtility
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.CartInfoModel
import app.cart.ui.CartView
import app.cart.ui2.CartItemDelegate
import app.cart.ui2.DelegatingCartAdapter
import app.cart.ui2.LevelAdapter
import app.cart.ui2.ProductListAdapter
import app.cart.ui2.PromoProductDelegate
import app.catalog2.CatalogItemModel
import app.catalog2.ModifierModel
import app.checkout.CartModifier
import app.core.FragmentModule
import app.di.DaggerFlowComponent
import app.di.DialogComponent
import app.media.PriceFormatter
import app.model2.AdditionalProducts
import app.model2.Cart
import app.ui.base.BaseFragment2
import app.ui.base.viewBinding
import app.ui.binding.CartCheckoutBinding
import com.github.terrakok.cicerone.Router
import delivery.DeliveryTermsDialog
import insets.applyInsetter
import javax.inject.Provider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.view.base.BaseActivity

/**
 * The cart: its lines with quantities, promo gifts, recommended products, the delivery levels and
 * the step on to checkout (or to login when the user is not logged in).
 */
class CartDeliveryFragment : BaseFragment2(), CartView, Provider<DialogComponent> {

    /**
     * Filled by CartDeliveryFragment$$PresentersBinder.bind; being lateinit, reading it before the
     * binder runs throws.
     */
    @InjectPresenter
    lateinit var presenter: CartDeliveryPresenter

    lateinit var appRouter: Router

    lateinit var router: Router

    /**
     * Called by the binder only when Moxy has no stored presenter for this fragment; it returns
     * whatever the presenter field holds at that moment.
     */
    @ProvidePresenter
    fun providePresenter(): CartDeliveryPresenter = presenter

    /**
     * Null until initComponent runs at the start of onCreate.
     */
    private var component: DialogComponent? = null

    private val binding by viewBinding(CartCheckoutBinding::bind)

    private val deliveryFormatter by lazy(StateFactory)

    val analytics: AnalyticsUtility get() = utility

    /**
     * Cart lines report taps through CartItemHandler, and promo gifts are drawn by
     * PromoProductDelegate.
     */
    val adapter: DelegatingCartAdapter by lazy {
        DelegatingCartAdapter(CartItemDelegate(CartItemHandler()), PromoProductDelegate())
    }

    private val recommendedAdapter: ProductListAdapter by lazy {
        ProductListAdapter(
            AddRecommendedProductCallback(this),
            RemoveRecommendedProductCallback(this),
            RecommendClickCallback(this)
        )
    }

    /**
     * Lazy, so presenter is first read when onViewCreated assigns the adapter, not when the
     * fragment is constructed.
     */
    private val levelAdapter: LevelAdapter by lazy { LevelAdapter(DeliveryTermsDialogAction(presenter)) }

    override fun getLayoutResId(): Int = R.layout.cart_checkout

    /**
     * Lets child dialogs reach the flow component; it throws NullPointerException if asked before
     * onCreate has built it.
     */
    override fun get(): DialogComponent = component!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built ahead of super.onCreate, so the injected fields and get() are ready for restored
        // child fragments that are created during it.
        initComponent()
        // The bonuses and promo codes panel asks the cart to scroll its promo code input above the keyboard
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? BonusesAndPromocodesFragment)?.onImeOverlap = PromoImeOverlapCallback(this)
        }
        // The child fragment manager restores its fragments here, after the attach listener above
        // is registered, so a restored promo panel also gets its callback.
        super.onCreate(savedInstanceState)
        // Gifts are marked confirmed before completeOrderIfNotEmpty runs; any other result leaves
        // the cart untouched.
        childFragmentManager.setFragmentResultListener(ADDITIONAL_REQUEST_KEY, this) { _, result ->
            if (result.getBoolean(ADDITIONAL_RESULT_ARG)) {
                presenter.markGiftsConfirmed()
                presenter.completeOrderIfNotEmpty()
            }
        }
    }

    private fun initComponent() {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        val activity = requireActivity() as BaseActivity
        component = DaggerFlowComponent.builder()
            .appComponent(activity.appComponent)
            .activityComponent(activity.activityComponent)
            .fragmentModule(FragmentModule(this))
            .build()
        component!!.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title takes the system bar insets, and the scroll area takes the keyboard inset.
        binding.title.applyInsetter(SystemBarsInsetsConfig)
        binding.scrollDeliveryLayout.applyInsetter(ImeInsetsConfig)
        binding.title.titleText = getString(R.string.cart_delivery_title)
        binding.title.setStartIconClickListener { appRouter.exit() }

        binding.cartRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.cartRecycler.adapter = adapter
        // A swiped line is handled by SwipeRemoveCallback, with this fragment as its target.
        ItemTouchHelper(SwipeRemoveCallback(this, requireContext())).attachToRecyclerView(binding.cartRecycler)

        binding.recommendedRecycler.layoutManager = CartDeliveryFragmentInitViewClosure1x4(requireContext())
        binding.recommendedRecycler.adapter = recommendedAdapter

        binding.rvDeliveryTerms.layoutManager = CartDeliveryFragmentSetupDeliveryTermsRecyclerClosure1x1(requireContext())
        binding.rvDeliveryTerms.adapter = levelAdapter

        // Only starts the minimum check; this handler never navigates itself.
        binding.nextLayout.setOnClickListener { presenter.checkCartMinimum() }
        // The card opens the extras dialog with true, and showEmptyCart opens it with false.
        binding.additionalCard.setOnClickListener { showAdditionalDialog(true) }
        binding.emptyMessageLayout.emptyMessage.setText(R.string.cart_delivery_empty)
        binding.emptyMessageLayout.emptyMessageButton.setOnClickListener { appRouter.exit() }

        // Added only when the container is empty. After recreation the child manager has already
        // restored the panel, and replacing it would throw away that restored instance.
        if (childFragmentManager.findFragmentById(R.id.separate_bonuses_and_promocodes_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.separate_bonuses_and_promocodes_container,
                    BonusesAndPromocodesFragment.newInstance(BonusesAndPromocodesFragment.ViewType.WITH_SWITCH)
                )
                .commit()
        }
    }

    fun addRecommendedProduct(item: CatalogItemModel) {
        presenter.addCatalogItem(item)
    }

    fun removeRecommendedProduct(item: CatalogItemModel) {
        presenter.removeCatalogItem(item)
    }

    fun selectRecommendedProduct(productId: Int, fromCart: Boolean, isRecommended: Boolean) {
        // No modifiers are passed, so the card opens for the bare product; fromCart and
        // isRecommended come straight from the recommendation list.
        showProductCard(CartInfoModel(productId, null, fromCart, null, isRecommended))
    }

    fun showLoading(loading: Boolean) {
        binding.loadingView.loadingView.isVisible = loading
    }

    fun onPromoInputImeOverlapping(overlap: Int) {
        // Zero or negative overlap leaves the scroll position as it is.
        if (overlap > 0) binding.scrollDeliveryLayout.smoothScrollBy(0, overlap)
    }

    private fun showProductCard(cartInfo: CartInfoModel) {
        CartItemDialog().apply {
            // canonicalName is nullable on the Java side, so orEmpty keeps the tag argument
            // non-null.
            arguments = CartItemDialog.createArguments(
                cartInfo = cartInfo,
                tag = CartDeliveryFragment::class.java.canonicalName.orEmpty(),
            )
        }.show(childFragmentManager, "")
    }

    private fun showAdditionalDialog(isDialogVisitedPreviously: Boolean) {
        CartAdditionalDialog.newInstance(isDialogVisitedPreviously).show(childFragmentManager, "CartAdditionalDialog")
    }

    /**
     * While active, a progress indicator replaces the amount and the next button is disabled, so
     * further taps do nothing until it ends.
     */
    override fun setActive(active: Boolean) {
        binding.paymentProgress.isVisible = active
        binding.paymentAmount.isVisible = !active
        binding.nextLayout.isEnabled = !active
    }

    /**
     * Completing the order re-runs the minimum check here instead of navigating.
     */
    override fun showOrderComplete() {
        presenter.checkCartMinimum()
    }

    override fun showProducts(products: List<AdditionalProducts>) {
        // The extras card is shown only when there is at least one additional product.
        binding.additionalCard.isVisible = products.isNotEmpty()
    }

    // Set when the cart has no lines: the empty message takes the cart's place
    override fun setLoading(value: Boolean) {
        // true shows the empty message and hides the scroll area and the next button; false does
        // the reverse.
        binding.emptyMessageLayout.root.isVisible = value
        binding.scrollDeliveryLayout.isVisible = !value
        binding.nextLayout.isVisible = !value
    }

    override fun showCart(cart: Cart) {
        binding.paymentAmount.text = PriceFormatter.formatPriceFloat(cart.totalAmount)
        // Levels are built from the cart and submitted with its total, so the same total drives
        // both the amount label and the level list.
        levelAdapter.submitListWithTotal(deliveryFormatter.levelsForCart(cart), cart.totalAmount)
    }

    // The cart was refreshed before checkout: go on to login or to the confirmation
    override fun hideCart() {
        if (cache.isAuthorized()) {
            appRouter.navigateTo(ScreenRouter.openPayment())
        } else {
            appRouter.navigateTo(ScreenRouter.openLoginFromCart(false, true, true))
        }
    }

    override fun showRecommendations(items: List<CatalogItemModel>) {
        binding.recommendedTitle.isVisible = items.isNotEmpty()
        binding.recommendedRecycler.isVisible = items.isNotEmpty()
        // toList passes a copy, so later changes to the caller's list do not reach the adapter.
        recommendedAdapter.submitList(items.toList())
    }

    override fun showItems(items: List<Any>, itemId: Int?) {
        // A non-empty list clears the empty state; an empty list leaves it as it was, since this
        // method never turns it on.
        if (items.isNotEmpty()) setLoading(false)
        adapter.setData(items)
        val position = items.indexOfFirst { it is app.model2.CartItem && it.id == itemId }
        if (position >= 0) binding.cartRecycler.scrollToPosition(position)
    }

    override fun showCartDialog(cart: Cart) {
        // Shows the same levels the level list uses, built fresh from the given cart.
        DeliveryTermsDialog.newInstance(deliveryFormatter.levelsForCart(cart))
            .show(childFragmentManager, "DeliveryTermsDialog")
    }

    override fun showEmptyCart() {
        // An empty cart opens the extras dialog marked as not visited before.
        showAdditionalDialog(false)
    }

    override fun showProductAdded(productId: Int) {
        // Only the row for productId is refreshed in the recommendation list.
        recommendedAdapter.updateProduct(productId)
    }

    private inner class CartItemHandler : CartItemDelegate.CartItemListener {
        override fun onIncrementClicked(itemId: Int, modifiers: List<CartModifier>) {
            presenter.addItemWithModifiers(itemId, modifiers)
        }

        override fun onDecrementClicked(itemId: Int, modifiers: List<CartModifier>) {
            presenter.decreaseItem(itemId, modifiers)
        }

        /**
         * A modifier change reopens the product card for that line, marked as coming from the cart
         * and not recommended.
         */
        override fun onModifiersChanged(itemId: Int, modifiers: List<ModifierModel>) {
            showProductCard(CartInfoModel(itemId, modifiers, true, null, false))
        }
    }

    companion object {
        // Posted by CartAdditionalDialog once the extras are applied
        private const val ADDITIONAL_REQUEST_KEY = "isSuccessAdditionalKey"
        /**
         * The flag is read with getBoolean, so a result without it counts as false.
         */
        private const val ADDITIONAL_RESULT_ARG = "isSuccessAdditionalArg"
    }
}
