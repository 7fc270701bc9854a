/*
 * Shows a promo event in a bottom sheet: its title, an optional description, and a list of
 * products whose quantities the user can change. newInstance stores the Promo in the arguments.
 * The nested factory reads it back and hands it to the injected view-model factory, so injection
 * in onAttach must run before the view model is first used. UI state collected while the dialog is
 * started drives the button's loading and enabled flags and the product list. Each of the two
 * buttons asks the view model to act and, in the callback it gets back, posts a result under
 * REQUEST_KEY and dismisses.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.DialogComponent
import app.discount.Discount
import app.discount.Promo
import app.indicator.SpacingDecoration
import app.ui.base.BaseBottomSheet
import app.ui.base.viewBinding
import app.snackbar.ViewUtils
import gifts.ui.ProductListAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.obterel.android.R
import app.ui.binding.PromoSelectionBinding as DialogPromoEventBinding

class PromoEventDialog : BaseBottomSheet() {

    private val binding by viewBinding(DialogPromoEventBinding::bind)

    @Inject
    lateinit var viewModelFactory: PromoEventViewModel.Factory

    /**
     * The view model is created on first access, in onViewCreated or the adapter callback, through
     * the nested factory below.
     */
    private val viewModel by viewModels<PromoEventViewModel> {
        PromoEventViewModelFactory(this)
    }

    override fun getLayoutResId(): Int? = R.layout.dialog_promo_event

    private val adapter: ProductListAdapter by lazy {
        ProductListAdapter(
            onQuantityChange = { id, quantity ->
                if (viewModel.state.value !is PromoEventViewModel.UiState.Loading) {
                    viewModel.setGiftCount(id, quantity)
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        // Injection comes before anything else, so the lateinit viewModelFactory is set before the
        // view model factory reads it.
        requireComponent(DialogComponent::class.java).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.productsList.adapter = adapter
        binding.productsList.addItemDecoration(SpacingDecoration(ViewUtils.dp(12)))

        lifecycleScope.launch {
            // Collection restarts each time the lifecycle reaches STARTED and is cancelled below
            // it, so views are only touched while the dialog is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { uiState ->
                    when (uiState) {
                        PromoEventViewModel.UiState.None -> Unit

                        is PromoEventViewModel.UiState.Error -> {
                            binding.selectButton.setLoading(false)
                            showError(uiState.error)
                        }

                        PromoEventViewModel.UiState.Loading -> {
                            binding.selectButton.setLoading(true)
                        }

                        is PromoEventViewModel.UiState.Content -> {
                            binding.selectButton.setLoading(false)
                            binding.selectButton.isEnabled = uiState.isChooseButtonEnabled
                            bindPromo(uiState.promoModel)
                            updateButtonText(uiState.promoModel.discount)

                            // An empty product list leaves whatever the adapter already holds,
                            // rather than clearing it.
                            if (uiState.promoModel.discount.products.isNotEmpty()) {
                                adapter.setReward(uiState.promoModel.discount)
                                adapter.setProducts(uiState.promoModel.discount.products)
                            }
                        }
                    }
                }
            }
        }

        binding.selectButton.setOnClickListener {
            viewModel.confirmPromo {
                // This result's bundle is empty, which separates it from the other button's result
                // carrying ARG_PROMO_ID.
                setFragmentResult(REQUEST_KEY, bundleOf())
                dismiss()
            }
        }

        binding.notUsePromoButton.setOnClickListener {
            viewModel.onCountSelected { promoId ->
                setFragmentResult(REQUEST_KEY, bundleOf(ARG_PROMO_ID to promoId))
                dismiss()
            }
        }
    }

    private fun updateButtonText(rewardModel: Discount) {
        // Gift discounts keep the button's existing text; every other discount gets the
        // countProduct string.
        if (rewardModel is Discount.GiftMultiplyDiscount ||
            rewardModel is Discount.GiftSingleDiscount) {
            //nothing
        } else {
            binding.selectButton.text = getString(R.string.countProduct)
        }
    }

    private fun bindPromo(promoModel: Promo) {
        binding.promoTitle.setText(promoModel.title)
        val description = promoModel.description
        // A null or whitespace-only description, such as "  ", hides the view.
        binding.promoDescription.visibility =  if (description == null || description.isBlank()) View.GONE else View.VISIBLE
        binding.promoDescription.setText(promoModel.description)
    }

    private class PromoEventViewModelFactory(private val dialog: PromoEventDialog) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // On TIRAMISU the typed overload is used. Otherwise the untyped read with a safe cast
            // yields null if the stored value is not a Promo.
            val promo = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                dialog.requireArguments().getSerializable(EXTRA_PROMO, Promo::class.java)
            } else {
                dialog.requireArguments().getSerializable(EXTRA_PROMO) as? Promo
            }
            // modelClass is ignored, and whatever the injected factory builds for this promo is
            // cast to T.
            return dialog.viewModelFactory.create(promo!!) as T
        }
    }

    companion object {

        const val REQUEST_KEY = "ru.dlvry.sushimama.PromoEventDialog.REQUEST_KEY"

        internal const val ARG_PROMO_ID = "ru.dlvry.sushimama.PromoEventDialog.ARG_PROMO_ID"
        private const val EXTRA_PROMO = "ru.dlvry.sushimama.PromoEventDialog.EXTRA_PROMO"

        /**
         * Supplies the Promo under EXTRA_PROMO that the factory above requires. Without it,
         * requireArguments or the non-null assertion throws when the view model is created.
         */
        fun newInstance(promo: Promo): PromoEventDialog {
            val dialog = PromoEventDialog()
            dialog.arguments = Bundle(2).apply {
                putSerializable(EXTRA_PROMO, promo)
            }
            return dialog
        }
    }
}
