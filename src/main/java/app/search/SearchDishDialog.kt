/*
 * Shows a search sheet where each edit of the query field is sent to SearchDishViewModel as an
 * action, and the resulting state is drawn into one RecyclerView. That RecyclerView joins four
 * adapters: a history header, history entries, a product header and product cards. The view model
 * is created through the injected factory, so injection must happen in onCreate before the state
 * is collected. Each state redraws the sections and the cart button, and the list's bottom padding
 * follows whether that button is shown.
 */
package app.search

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import app.cart.CartInfoModel
import app.catalog3.CatalogAction.CatalogActionType
import app.di.DialogComponent
import app.model2.Cart
import com.github.terrakok.cicerone.Router
import app.search.SearchDishViewModel.SearchAction
import app.search.SearchDishViewModel.SearchState as State
import app.ui.base.HeightBottomSheet
import app.ui.base.viewBinding
import app.ui.binding.CatalogSearchBinding
import extensions.dp
import extensions.hide
import extensions.show
import app.viewmodel.ViewModelFactory
import app.search.CatalogAdapter as CartAdapter
import app.search.HeaderAdapter as SearchSectionAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.obterel.android.R
import ru.obterel.android.ScreenRouter
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog

class SearchDishDialog : HeightBottomSheet() {

    private val binding by viewBinding(CatalogSearchBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var router: Router

    private val themeResId: Int = 22
    override fun getLayoutResId() = R.layout.catalog_search

    override val peekHeight get() = themeResId

    /**
     * Scoped to this dialog; the factory comes from the injected field, so this must not be read
     * before onCreate has run the injection.
     */
    private val viewModel: SearchDishViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory },
    )

    /**
     * ADD and REMOVE events become cart actions; every other action type opens the item dialog for
     * the model's id. displayWidth is taken from the system display metrics, which is the whole
     * screen rather than this sheet's width.
     */
    private val cartAdapter: CartAdapter by lazy {
        CartAdapter(
            onEvent = { event ->
                when (event.action) {
                    CatalogActionType.ADD -> {
                        viewModel.onAction(SearchAction.AddToCart(event.model))
                    }

                    CatalogActionType.REMOVE -> {
                        viewModel.onAction(SearchAction.RemoveFromCart(event.model))
                    }

                    else -> showCartItemDialog(event.model.id)
                }
            },
            displayWidth = Resources.getSystem().displayMetrics.widthPixels,
        )
    }

    /**
     * Clicking a history entry writes it into the input. That fires the TextWatcher below and so
     * sends a Search action, then puts the cursor at the end and asks for the keyboard.
     */
    private val suggestionAdapter: SearchItemAdapter by lazy {
        SearchItemAdapter(
            removeItem = { item ->
                viewModel.onAction(SearchAction.RemoveSearchHistoryItem(item))
            },
            onItemClick = { item ->
                binding.searchInput.setText(item)
                binding.searchInput.requestFocus()
                binding.searchInput.setSelection(binding.searchInput.text?.length ?: 0)
                ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)?.showSoftInput(
                    binding.searchInput,
                    InputMethodManager.SHOW_IMPLICIT,
                )
            },
        )
    }

    private val historyAdapter: SearchSectionAdapter by lazy {
        SearchSectionAdapter(16.dp, 16.dp, 16.dp)
    }

    private val resultAdapter: SearchSectionAdapter by lazy {
        SearchSectionAdapter(16.dp, 16.dp, 16.dp, 16.dp)
    }

    companion object {
        fun newInstance() = SearchDishDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the collection below starts, so viewModelFactory
        // is set by the time viewModel is first read.
        requireComponent(DialogComponent::class.java).inject(this@SearchDishDialog)
        super.onCreate(savedInstanceState)

        // Collection is active only while the dialog is at least STARTED, is cancelled on stop and
        // starts again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::consumeState)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.searchInput.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order here is the on-screen order: each header adapter directly precedes the list it
        // titles.
        binding.rvContent.adapter = ConcatAdapter(
            historyAdapter,
            suggestionAdapter,
            resultAdapter,
            cartAdapter,
        )

        binding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Every change sends the whole current text, so typing "pi" sends Search("p") and then
            // Search("pi"). Clearing the field, also done by the removeText click, sends
            // ClearRequest instead.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.removeText.hide()
                    viewModel.onAction(SearchAction.ClearRequest)
                } else {
                    binding.removeText.show()
                    viewModel.onAction(SearchAction.Search(s.toString()))
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.removeText.setOnClickListener {
            binding.searchInput.setText("")
        }

        binding.btnCart.setOnClickListener {
            router.navigateTo(ScreenRouter.openCartDelivery())
        }

        binding.empty.setOnClickListener { SearchFeedbackDialog().show(childFragmentManager, SearchFeedbackDialog::class.java.simpleName) }
    }

    private fun consumeState(state: State) {
        when (state) {
            is State.HistoryAndRecommended -> renderResultState(state)
            is State.Search -> renderSuggestionState(state)
        }
    }

    /**
     * Used when no query is active. The empty layout stays hidden even with no recommendations,
     * and each header is cleared when its list is empty so no orphan title remains.
     */
    private fun renderResultState(state: State.HistoryAndRecommended) {
        if (state.recommendedProducts.isNotEmpty()) {
            resultAdapter.setTitle(requireContext(), R.string.catalog_search_recommended_title)
            cartAdapter.submitList(state.recommendedProducts)
            binding.empty.hide()
        } else {
            resultAdapter.clear()
            cartAdapter.submitList(emptyList())
            binding.empty.hide()
        }
        if (state.searchHistory.isEmpty()) {
            historyAdapter.clear()
        } else {
            historyAdapter.setTitle(requireContext(), R.string.catalog_search_history)
        }
        suggestionAdapter.submitList(state.searchHistory)
        // Cart and error are applied only when present, so a null cart leaves the button as the
        // last state drew it.
        if (state.cart != null) {
            updateCartButton(state.cart)
        }
        if (state.error != null) {
            updateError(state.error)
        }
        // Called last because while loading it empties every list just submitted above.
        showLoading(state.isLoading)
    }

    /**
     * Search results replace the history and recommendation sections entirely; the empty layout
     * appears only when the query found no products.
     */
    private fun renderSuggestionState(state: State.Search) {
        cartAdapter.submitList(state.searchedProducts)
        suggestionAdapter.submitList(emptyList())
        resultAdapter.clear()
        historyAdapter.clear()

        if (state.searchedProducts.isNotEmpty()) {
            binding.empty.hide()
        } else {
            binding.empty.show()
        }
        if (state.cart != null) {
            updateCartButton(state.cart)
        }
        if (state.error != null) {
            updateError(state.error)
        }
        showLoading(state.isLoading)
    }

    private fun updateError(throwable: Throwable) {
        // The toast text is the throwable's message, which may be null.
        Toast.makeText(requireContext(), throwable.message, Toast.LENGTH_LONG).show()
    }

    private fun showCartItemDialog(id: Int) {
        // Only the id comes from the event; the rest of CartInfoModel is fixed here. The dialog is
        // shown under an empty fragment tag.
        CartItemDialog().apply {
            arguments = CartItemDialog.createArguments(
                cartInfo = CartInfoModel(id, null, true, null, false),
                tag = SearchDishDialog::class.java.canonicalName.orEmpty(),
            )
        }.show(childFragmentManager, "")
    }

    private fun updateCartButton(cart: Cart) {
        // Captured before the visibility change so updateCartPadding can tell a hidden-to-shown
        // transition from a button that was already visible.
        val wasVisible = binding.btnCart.visibility == View.VISIBLE
        binding.btnCart.visibility = if (cart.items.isEmpty()) View.GONE else View.VISIBLE
        binding.btnCart.setLoading(cart.isUpdating)

        // Count, totals and the minimum-amount check are refreshed only for a non-empty cart,
        // since the button is gone otherwise.
        if (cart.items.isNotEmpty()) {
            binding.btnCart.setCartItemCount(cart.totalPointsText)
            binding.btnCart.setTotalAmount(cart.paymentPrice.toFloat())
            binding.btnCart.updateMinimumAmount(cart.minimumAmount, cart.productsPrice)
        }
        updateCartPadding(wasVisible)
    }

    /**
     * On the transition to visible, the padding is set in a post so the button has been measured.
     * For example, a height of 56px with 8px top and bottom margins gives 72px of bottom padding,
     * which keeps the last card clear of the button. While the button stays visible nothing is
     * changed; when it is hidden the padding is reset to 0 on every call.
     */
    private fun updateCartPadding(wasVisible: Boolean) {
        if (binding.btnCart.visibility == View.VISIBLE) {
            if (!wasVisible) {
                println("visibility change")
                binding.btnCart.post {
                    binding.rvContent.setPadding(
                        binding.rvContent.paddingLeft,
                        binding.rvContent.paddingTop,
                        binding.rvContent.paddingRight,
                        binding.btnCart.height +
                                ((binding.btnCart.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                                ((binding.btnCart.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0),
                    )
                }
            }
        } else {
            binding.btnCart.post {
                binding.rvContent.setPadding(
                    binding.rvContent.paddingLeft,
                    binding.rvContent.paddingTop,
                    binding.rvContent.paddingRight,
                    0,
                )
            }
        }
    }

    /**
     * While loading, all sections are emptied and the empty layout is hidden. The list is made
     * invisible, keeping its layout space, while the shimmer is shown; the reverse happens when
     * isLoading is false.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            cartAdapter.submitList(emptyList())
            suggestionAdapter.submitList(emptyList())
            resultAdapter.clear()
            historyAdapter.clear()
            binding.empty.hide()
        }
        binding.rvContent.isInvisible = isLoading
        binding.shimmer.searchDishShimmer.isVisible = isLoading
    }
}

// The views of catalog_search under the names this dialog uses
private val CatalogSearchBinding.btnCart get() = cartButton
private val CatalogSearchBinding.empty get() = emptyLayout
private val CatalogSearchBinding.removeText get() = removeTextIcon
private val CatalogSearchBinding.rvContent get() = recyclerView
