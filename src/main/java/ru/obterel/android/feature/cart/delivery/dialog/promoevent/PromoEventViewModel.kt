/*
 * Runs a promo dialog over one Promo. The user changes gift quantities, and on confirm the chosen
 * gifts go to the cart. Gift edits go into promoState and request progress into resultState. Both
 * are merged, and every Content state gets its choose-button flag recomputed by PromoMapper before
 * the screen collects it as a hot StateFlow. For gift discounts, confirming removes the promo's
 * cart entry and then selects gifts, and the caller's callback runs on the main thread only if
 * both steps succeed.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CartApi
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import app.discount.Discount.GiftMultiplyDiscount
import app.discount.Discount.GiftSingleDiscount
import app.discount.Promo
import app.model2.SelectedGift
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import mapper.PromoMapper

@HiltViewModel(assistedFactory = PromoEventViewModel.Factory::class)
class PromoEventViewModel @AssistedInject constructor(
    @Assisted
    private val promo: Promo,
    private val cartRepository: CartApi,
) : ViewModel() {
    /**
     * Built on first use and given the constructor's promo; the uiState mapping and setGiftCount
     * share this single instance.
     */
    private val mapperLazy = lazy { PromoMapper().apply { setPromo(promo) } }

    sealed interface UiState {
        data class Content(
            val promoModel: Promo,
            val isChooseButtonEnabled: Boolean = true,
        ) : UiState

        data object Loading : UiState

        data object None : UiState

        class Error(val error: Throwable) : UiState
    }

    @AssistedFactory
    interface Factory {
        fun create(promo: Promo): PromoEventViewModel
    }

    /**
     * Starts from the injected promo and changes only through setGiftCount; its current products
     * are what onConfirmPromo sends.
     */
    private val promoState = MutableStateFlow<UiState.Content>(
        UiState.Content(
            promoModel = promo
        )
    )

    /**
     * Stays None until a confirm runs, then becomes Loading and becomes Error on failure; on
     * success it remains Loading.
     */
    private val resultState = MutableStateFlow<UiState>(UiState.None)

    // Content states get their choose-button flag recomputed from the current gift selection.
    private val uiState = merge(resultState, promoState)
        .map {
            // merge keeps no pairing, so whichever source emitted last becomes the state: a gift
            // edit after an Error shows Content again, and a confirm hides Content behind Loading.
            when (it) {
                is UiState.Content -> {
                    it.copy(isChooseButtonEnabled = mapperLazy.value.isChooseEnabled(it.promoModel.discount.products, it.promoModel.discount.maxQuantity))
                }
                else -> it
            }
        }
        .stateIn(scope = viewModelScope, SharingStarted.Eagerly, UiState.None)

    fun getState() = uiState

    /** The screen's state as the dialog collects it. */
    @get:JvmName("stateFlow")
    val state get() = uiState


    /** Applies the chosen gifts (or just closes for other rewards), then runs event. */
    fun confirmPromo(event: () -> Unit) = onConfirmPromo(event)

    fun onConfirmPromo(event: () -> Unit) {
        // Branches on the constructor promo's discount type; setGiftCount never changes that type,
        // so it matches promoState's.
        when(promo.discount) {
            is GiftMultiplyDiscount, is GiftSingleDiscount -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Both the Loading update and the awaited chain are inside runCatching;
                    // flatMap runs selectGifts only after removeCartItem succeeds, sending each
                    // current product as its id and quantity.
                    val result = runCatching {
                        resultState.update { UiState.Loading }

                        cartRepository.removeCartItem(promo.id)
                            .flatMap { cartRepository.selectGifts(listOf(SelectedGift(promo.id, promoState.value.promoModel.discount.products.map { SelectedGift.Product(it.id, it.quantity) }))) }
                            .await()
                    }

                    // The coroutine runs on IO, so the callback is moved to Main.
                    if (result.isSuccess) withContext(Dispatchers.Main) { event() }

                    result.exceptionOrNull()?.let { error ->
                        resultState.update { UiState.Error(error) }
                    }
                }
            }
            else -> {
                // Non-gift discounts make no request and run the callback at once on the caller's
                // thread.
                event()
            }
        }

    }

    fun onCountSelected(event: (id: Int) -> Unit) {
        // Only passes the promo id to the callback; no state changes.
        event(promo.id)
    }

    fun setGiftCount(index: Int, count: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            // update retries its lambda if another edit lands first, so quick taps running on
            // Default are not lost.
            promoState.update {
                val promo = it.promoModel
                // Both gift types are rebuilt the same way, but each needs its own branch because
                // copy returns a different type; any other discount leaves the state as it is.
                when(val discount = promo.discount) {
                    is GiftMultiplyDiscount -> it.copy(
                        promoModel = promo.copy(
                            discount = discount.copy(
                                products = mapperLazy.value.selectedGifts(discount.products, discount.maxQuantity, index = index, selectedQuantity = count)
                            )
                        )
                    )
                    is GiftSingleDiscount -> it.copy(
                        promoModel = promo.copy(
                            discount = discount.copy(
                                products = mapperLazy.value.selectedGifts(discount.products, discount.maxQuantity, index = index, selectedQuantity = count)
                            )
                        )
                    )
                    else -> it
                }

            }
        }
    }
}
