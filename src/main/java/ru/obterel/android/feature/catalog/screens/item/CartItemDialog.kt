/*
 * Shows one catalog item in a bottom sheet and drives its cart button. The presenter pushes data
 * in through renderItem, renderModifiers, updateGroup, renderExcludedIngredients and
 * doOnCartUpdate. The last model rendered is kept in item, and tag clicks, cart updates and group
 * refreshes reuse it. Modifier check boxes and the result of the combo selector both reach the
 * presenter as ModifierEvents. The combo result arrives through a listener on appRouter, which
 * onCreate registers and onDestroy disposes.
 */
package ru.obterel.android.feature.catalog.screens.item

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.cart.CartInfoModel
import app.catalog2.CatalogItemModel as CatalogItem
import app.catalog2.ComboModifierModel
import app.catalog2.KitchenCommentModel
import app.di.DialogComponent
import app.fenromex.ComplimentFenroMex
import app.fenromex.fenroMexId
import app.model2.Cart
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import catalog.dialog.ProductNutrientsDialog
import com.bumptech.glide.Glide
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Router
import databinding.DialogCartItemBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog
import securestore.prefs.CredentialStore

/**
 * The product card: shows one catalog item with its modifier groups, the dishes of a set and the
 * kitchen comments, and adds it to the cart or takes it out. Opened with [createArguments].
 */
class CartItemDialog : BaseBottomSheet(), CartItemView {

    @InjectPresenter
    lateinit var presenter: CartItemPresenter

    lateinit var appCache: AppCache

    lateinit var credentialStore: CredentialStore

    /**
     * Opens the combo list and also carries its result back through the listener set in onCreate,
     * so both must use this same router.
     */
    lateinit var appRouter: Router

    lateinit var router: Router

    val binding by viewBinding(DialogCartItemBindingFunction)

    /**
     * Holds the model from the last renderItem or renderModifiers call. While it is still null,
     * tag clicks, cart updates and updateGroup do nothing.
     */
    private var item: CatalogItem? = null

    /**
     * Kept so that onDestroy can dispose the listener. Otherwise appRouter would keep holding a
     * callback into this dialog.
     */
    private var comboResultHandler: ResultListenerHandler? = null

    override fun getLayoutResId(): Int = R.layout.dialog_cart_item

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because createPresenter reads the presenter field,
        // which must already be set by the time the presenter is requested.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // The combo selector hands back the option chosen in it
        comboResultHandler = appRouter.setResultListener(COMBO_RESULT_KEY) { result ->
            val (model, action) = result as Pair<*, *>
            // Acts only on a combo model paired with an ADD or REMOVE action. Any other result is
            // dropped.
            if (model is ComboModifierModel && action is CartItemPresenter.ModifierEvent.ModifierEventAction) {
                // Uses the same event path as a modifier check box click, keyed by the model's own
                // id and groupId.
                ModifierEventHandler(presenter)(CartItemPresenter.ModifierEvent(model.id, model.groupId, action))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cartItemRetry.setOnClickListener { presenter.loadCatalogItem() }
        binding.cartItemButton.setOnIncrementButtonClickListener { presenter.addToCart() }
        binding.cartItemButton.setOnDecrementButtonClickListener { presenter.removeFromCart() }
        binding.cartItemTags.setOnClickListener {
            // Works only after an item has rendered, because the tags dialog needs the item id.
            item?.let { TagsDialog.newInstance(it.id).show(childFragmentManager, TagsDialog::class.java.name) }
        }
        binding.excludeIngredients.setOnClickListener {
            // Only shows or hides the comments list. The check boxes themselves are built in
            // renderExcludedIngredients.
            binding.cartItemComments.isVisible = !binding.cartItemComments.isVisible
        }
    }

    /**
     * Passes the cart info and source screen tag written by createArguments to the presenter, then
     * returns the injected instance. requireArguments throws if the dialog was opened without
     * arguments.
     */
    @ProvidePresenter
    fun createPresenter(): CartItemPresenter {
        val args = requireArguments()
        presenter.setSourceInfo(args.getParcelable(EXTRA_CART_INFO), args.getString(EXTRA_SOURCE_SCREEN))
        return presenter
    }

    override fun renderItem(catalogItemModel: CatalogItem) {
        item = catalogItemModel
        binding.cartItemTitle.text = catalogItemModel.title
        binding.cartItemWeight.text = catalogItemModel.weight
        // A description that is empty or only whitespace is replaced by the composition text.
        binding.cartItemDescription.text = catalogItemModel.description.ifBlank { catalogItemModel.consist }
        binding.cartItemTags.text = catalogItemModel.tags.joinToString { it.title }
        binding.cartItemTags.isVisible = catalogItemModel.tags.isNotEmpty()
        // The single photo wins. Without it the first entry of photos is used, and with neither,
        // null is passed to Glide.
        loadPhoto(catalogItemModel.photo ?: catalogItemModel.photos.firstOrNull())
        renderModifiers(catalogItemModel)
        renderSetProducts(catalogItemModel.setProducts.orEmpty())
        updateCartCount(catalogItemModel)
    }

    /**
     * Switches only the weight and the photo to the chosen modifier. The current photo stays when
     * the modifier has no photos.
     */
    override fun renderItem(modifier: CatalogItem.Modifier) {
        binding.cartItemWeight.text = modifier.weight
        modifier.photos.firstOrNull()?.let(::loadPhoto)
    }

    /**
     * Rebuilds the whole modifiers container on every call. removeAllViews keeps repeated calls,
     * such as those from updateGroup, from stacking duplicate rows.
     */
    override fun renderModifiers(itemModel: CatalogItem) {
        item = itemModel
        val container = binding.cartItemModifiers
        container.removeAllViews()
        itemModel.modifiers.forEach { group ->
            container.addView(TextView(requireContext()).apply {
                text = group.getTitle()
                // setPadding takes pixels, so this gap is 24 px above each group title.
                setPadding(0, GROUP_TOP_PADDING, 0, 0)
            })
            // A group becomes a single tappable combo row only when it is a ComplimentFenroMex
            // with the COMBO visual type. Every other group gets one check box per modifier.
            if (group is ComplimentFenroMex && group.visualType == app.model2.CatalogItem.VisualType.COMBO) {
                val selected = group.selectedModifiers.joinToString { it.title }
                container.addView(TextView(requireContext()).apply {
                    // Joins the selected titles with ", ", for example "Cola, Fries". With nothing
                    // selected the row repeats the group title.
                    text = selected.ifEmpty { group.getTitle() }
                    setOnClickListener { ComboMenuItemHandler(presenter)(group) }
                })
            } else {
                group.getModifiers().forEach { modifier ->
                    container.addView(CheckBox(requireContext()).apply {
                        // Priced modifiers show their price. For example, 50.0 becomes "50" and
                        // 49.5 stays "49.5"; a price of 0 shows the title alone.
                        text = if (modifier.price > 0.0) {
                            getString(R.string.cart_item_modifier_price, modifier.title, formatAmount(modifier.price))
                        } else {
                            modifier.title
                        }
                        isChecked = modifier.isSelected
                        // Check boxes are locked while the presenter says the cart cannot be
                        // updated.
                        isEnabled = presenter.isCanUpdateCart
                        setOnClickListener {
                            // CompoundButton toggles before its click listener runs, so isChecked
                            // here is the new state: checked means ADD and unchecked means REMOVE.
                            val action = if (isChecked) {
                                CartItemPresenter.ModifierEvent.ModifierEventAction.ADD
                            } else {
                                CartItemPresenter.ModifierEvent.ModifierEventAction.REMOVE
                            }
                            // Sends the group's fenroMexId, while the combo result path sends the
                            // model's groupId.
                            ModifierEventHandler(presenter)(
                                CartItemPresenter.ModifierEvent(modifier.id, group.fenroMexId, action)
                            )
                        }
                    })
                }
            }
        }
        updateCartCount(itemModel)
    }

    override fun showSetProductDialog(model: CatalogItem.SetProduct) {
        ProductNutrientsDialog.newInstance(model).show(childFragmentManager, ProductNutrientsDialog::class.java.name)
    }

    override fun doOnCartUpdate(cart: Cart) {
        // When an item is shown, updateCartCount below sets isEnabled again from
        // presenter.isCanUpdateCart. The updating flag alone decides only while no item has
        // rendered.
        binding.cartItemButton.isEnabled = !cart.isUpdating
        item?.let {
            // Recomputes the item's cart figures from the current cart lines before the button is
            // refreshed.
            it.updateCartPrice(cart.items)
            updateCartCount(it)
        }
    }

    override fun showConnectionErrorView(value: Boolean) {
        // The error view and the content swap places, and the cart button is hidden along with the
        // content.
        binding.cartItemError.isVisible = value
        binding.cartItemScroll.isVisible = !value
        binding.cartItemButton.isVisible = !value
    }

    override fun updateCartCount(model: CatalogItem) {
        // the chosen combination once in the cart shows its count with a minus, as a plain dish does
        binding.cartItemButton.setHaveModifiers(model.hasModifiers && model.cartPrice == 0.0)
        binding.cartItemButton.setPrice(model.getTotalPrice())
        binding.cartItemButton.setDiscountPrice(model.priceBeforeDiscount)
        // The count shown is cartPrice, the same value whose zero switches the modifier mode
        // above. For example, hasModifiers with cartPrice 2.0 shows the counter.
        binding.cartItemButton.setCount(model.cartPrice)
        binding.cartItemButton.isEnabled = presenter.isCanUpdateCart
    }

    override fun showLoading(value: Boolean) {
        binding.cartItemProgress.isVisible = value
    }

    override fun scrollToReplacementFenroMex() {
        binding.cartItemScroll.smoothScrollTo(0, binding.cartItemModifiers.top)
    }

    /**
     * Rebuilds every group, not only the one with this id. It scrolls only for an error whose id
     * matches a group's fenroMexId.
     */
    override fun updateGroup(id: Int, isError: Boolean) {
        val current = item ?: return
        renderModifiers(current)
        if (isError && current.modifiers.any { it.fenroMexId == id }) {
            binding.cartItemScroll.smoothScrollTo(0, binding.cartItemModifiers.top)
        }
    }

    override fun renderExcludedIngredients(comments: List<KitchenCommentModel>) {
        // The badge counts only active comments. For example, three comments with one active show
        // 1, and an empty list hides the button.
        binding.excludeIngredients.isVisible = comments.isNotEmpty()
        binding.excludeIngredients.setCount(comments.count { it.isActive })
        val container = binding.cartItemComments
        container.removeAllViews()
        comments.forEach { comment ->
            container.addView(CheckBox(requireContext()).apply {
                text = comment.title
                isChecked = comment.isActive
                // Each check box hands its comment and this dialog to ItemRemoveClickListener.
                setOnClickListener(ItemRemoveClickListener(this@CartItemDialog, comment))
            })
        }
    }

    override fun navigateToComboItems(models: List<ComboModifierModel>, groupTitle: String) {
        appRouter.navigateTo(ScreenRouter.openComboItems(models, groupTitle))
    }

    override fun showError(resId: Int, vararg formatArgs: Any) {
        showFormattedMessage(resId, *formatArgs)
    }

    override fun showError(error: String) {
        showErrorMessage(error)
    }

    override fun showThrowError(throwable: Throwable) {
        showError(throwable)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so the router no longer calls into this dialog once it
        // is gone.
        comboResultHandler?.dispose()
        super.onDestroy()
    }

    /**
     * Cleared first so that re-rendering does not duplicate rows. Each title opens its set product
     * through SetProductHandler.
     */
    private fun renderSetProducts(setProducts: List<CatalogItem.SetProduct>) {
        val container = binding.cartItemSetProducts
        container.removeAllViews()
        setProducts.forEach { setProduct ->
            container.addView(TextView(requireContext()).apply {
                text = setProduct.title
                setOnClickListener { SetProductHandler(this@CartItemDialog)(setProduct) }
            })
        }
    }

    private fun loadPhoto(url: String?) {
        // Glide ties the request to the view, and a new load into the same view replaces the one
        // before it.
        Glide.with(binding.cartItemPhoto).load(url).into(binding.cartItemPhoto)
    }

    /**
     * Drops the ".0" from whole amounts. For example, 120.0 becomes "120", while 99.9 stays
     * "99.9".
     */
    private fun formatAmount(amount: Double): String =
        if (amount % 1.0 == 0.0) amount.toLong().toString() else amount.toString()

    companion object {
        private const val EXTRA_CART_INFO = "CartItemDialog.EXTRA_CART_INFO"
        private const val EXTRA_SOURCE_SCREEN = "CartItemDialog.EXTRA_SOURCE_SCREEN"
        // Combo results are received only when they are sent under this exact key.
        private const val COMBO_RESULT_KEY = "selected_combo_modifier"
        private const val GROUP_TOP_PADDING = 24

        // Writes the two entries that createPresenter reads back. tag becomes the source screen.
        fun createArguments(cartInfo: CartInfoModel, tag: String): Bundle =
            bundleOf(EXTRA_CART_INFO to cartInfo, EXTRA_SOURCE_SCREEN to tag)
    }
}
