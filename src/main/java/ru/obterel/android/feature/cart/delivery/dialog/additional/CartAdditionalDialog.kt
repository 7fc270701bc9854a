/*
 * Shows a bottom sheet of add-on product groups where the user changes item quantities, sees the
 * running total, and either saves or clears the selection. The injected presenter pushes data in
 * through showItems, showTotalPrice, setActive and setButtonEnabled, while the adapter's quantity
 * events and the buttons call back into it. The launch flag picks one of two toolbars, and only
 * the forced one gets a description naming the groups with nothing picked. A successful save ends
 * in showCardDialog, which posts a fragment result and closes the sheet. Scrolling away from the
 * top raises the toolbar card's elevation, and scrolling back lowers it.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import app.cart.model.CartSummary
import app.catalog.ui.CatalogHorizontalAdapter
import app.catalog.ui.CatalogMvpView
import app.catalog.ui.QuantityUpdateEvent
import com.google.android.material.divider.MaterialDividerItemDecoration
import app.di.DialogComponent
import extensions.showView
import app.media.PriceFormatter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import app.ui.binding.ItemsDialogBinding as FragmentCartAdditionalBinding

class CartAdditionalDialog : HeightBottomSheet(), CatalogMvpView {

    override fun getLayoutResId(): Int?
        = R.layout.items_dialog

    private val binding by viewBinding(FragmentCartAdditionalBinding::bind)

    private val itemSpacing = 16

    @InjectPresenter
    lateinit var presenter: CartDeliveryAdditionalPresenter

    private val adapter: CatalogHorizontalAdapter by lazy {
        CatalogHorizontalAdapter(CartEventHandler(this))
    }

    companion object {

        /**
         * The flag is read back in onViewCreated to choose the toolbar.
         */
        fun newInstance(isDialogVisitedPreviously: Boolean): CartAdditionalDialog {
            val dialog = CartAdditionalDialog()
            dialog.arguments = Bundle(1).apply {
                this.putBoolean("isDialogWasOpenedPreviously", isDialogVisitedPreviously)
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // presenter is set only when a DialogComponent is available; createPresenter returns it
        // and the event handler reads it, so both depend on that injection having happened.
        if (hasComponent(DialogComponent::class.java)) {
            requireComponent(DialogComponent::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireArguments().getBoolean("isDialogWasOpenedPreviously")) {
            showForcedToolbar()
        } else {
            showUserToolbar()
        }
        bindClickListeners()
        setupRecycler()
    }

    private fun showSelectedNames(items: List<CartSummary>) {
        val isDescriptionEmpty = binding.tvDescription.text.isNullOrBlank()
        // The description is written only while it is blank, so later item updates leave the first
        // list of names in place.
        if (isDescriptionEmpty) {
            // Groups in which nothing has been picked yet
            val unselected = items.filter { treeValue ->
                treeValue.items.none { item ->
                    item.quantity > 0
                }
            }
            // For group A with quantities 0 and 0 and group B with 1 and 0, only A is unselected
            // and the list reads "A"; several names are joined by a comma and a space.
            binding.tvDescription.text = getString(
                R.string.additional_dialog_description, unselected.joinToString(
                    ", ",
                    transform = { "\"${it.name}\"" })
            )
        }
    }

    private fun bindClickListeners() {
        binding.btnAdd.setOnClickListener(this::onApplyClicked)
        binding.btnClose.setOnClickListener(this::onCloseClicked)
        binding.btnClear.setOnClickListener(this::onResetClicked)
        binding.containerRecycler.setOnScrollChangeListener(createScrollListener())
    }

    @Suppress("unused_parameter")
    private fun onApplyClicked(view: View) {
        presenter.saveAdditionalItems()
    }

    @Suppress("unused_parameter")
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    @Suppress("unused_parameter")
    private fun onResetClicked(view: View) {
        presenter.clearCart()
    }

    private fun setupRecycler() {
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(createItemDecoration())
    }

    private fun createItemDecoration() = MaterialDividerItemDecoration(requireContext(), 1).apply {
        // Thickness is the density truncated to whole pixels, so a density of 2.75 gives a 2 px
        // line.
        dividerThickness = resources.displayMetrics.density.toInt()
        isLastItemDecorated = false
        setDividerColorResource(requireContext(), R.color.member_item_divider)
    }

    private fun showForcedToolbar() {
        binding.toolbarForced.showView()
    }

    private fun showUserToolbar() {
        binding.toolbarUser.showView()
    }

    override fun showItems(categories: List<CartSummary>) {
        adapter.submitList(categories)
        // The list is submitted in every case, but the description is filled only in the forced
        // mode.
        if (binding.toolbarForced.isVisible) {
            showSelectedNames(categories)
        }
    }

    override fun showTotalPrice(totalPrice: Float) {
        // A total of zero or less shows the label alone; a positive total appends the formatted
        // price.
        if (totalPrice > 0) {
            val price = PriceFormatter.format(totalPrice)
            binding.btnAdd.text = "${getString(R.string.additional_dialog_action)} $price"
        } else {
            binding.btnAdd.text = getString(R.string.additional_dialog_action)
        }
    }

    override fun showCardDialog() {
        setFragmentResult(
            "isSuccessAdditionalKey",
            bundleOf(
                "isSuccessAdditionalArg" to true
            )
        )
        dismiss()
    }

    override fun setActive(active: Boolean) {
        binding.btnAdd.setLoading(active)
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        binding.btnClear.isEnabled = isEnabled
    }

    /**
     * The collapsed height is the fixed itemSpacing value of 16.
     */
    override val peekHeight: Int get() {
        return itemSpacing
    }

    @ProvidePresenter
    fun createPresenter(): CartDeliveryAdditionalPresenter {
        return presenter
    }

    private class CartEventHandler(
        private val dialog: CartAdditionalDialog
    ) : (QuantityUpdateEvent) -> Unit {

        /**
         * Increments and decrements are passed on with the group id and item id; any other event
         * is ignored.
         */
        override fun invoke(e: QuantityUpdateEvent) {
            when (e) {
                is QuantityUpdateEvent.Increment -> {
                    dialog.presenter.addProduct(e.groupId, e.id)
                }

                is QuantityUpdateEvent.Decrement -> {
                    dialog.presenter.removeProduct(e.groupId, e.id)
                }

                else -> Unit
            }
        }
    }

    private fun createScrollListener(): ElevationScrollListener {
        return ElevationScrollListener()
    }

    inner class ElevationScrollListener : NestedScrollView.OnScrollChangeListener {

        private val elevationDp = 24f

        /**
         * The animator is created on first use and then reused, so reverse plays the same 50 ms
         * run back toward zero.
         */
        private val elevationAnimator: ValueAnimator by lazy {
            ValueAnimator.ofFloat(0f, elevationDp).apply {
                duration = 50L
                interpolator = DecelerateInterpolator()
                addUpdateListener { valueAnimator ->
                    binding.containerToolbar.apply {
                        cardElevation = valueAnimator.animatedValue as Float
                    }
                }
            }
        }

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // The elevation checks require the toolbar to be fully flat before raising and exactly
            // at elevationDp before lowering, so a scroll change while the animation is midway
            // starts nothing; elevationDp goes to cardElevation as given, without density scaling.
            if (oldScrollY == 0 && scrollY > 0 && binding.containerToolbar.cardElevation == 0f) {
                elevationAnimator.start()
            } else if (oldScrollY > 0 && scrollY == 0 && binding.containerToolbar.cardElevation == elevationDp) {
                elevationAnimator.reverse()
            }
        }
    }
}
