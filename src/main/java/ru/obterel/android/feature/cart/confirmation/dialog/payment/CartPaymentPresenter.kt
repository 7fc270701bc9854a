/*
 * Builds the selectable list of payment methods for the cart confirmation dialog and records the
 * user's choice. On first attach, it starts loading the cached payment choice and the local user.
 * The user's saved cards then feed a cart fetch, which builds the items and pushes them to the
 * view. Items are pre-marked from the cached choice. When the user picks an item, the presenter
 * flips selection flags, writes the matching extra info into AppCache, submits the mapped payment
 * type together with the cart's delivery type, and logs an analytics event.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import callback.ResultCallback
import app.payment.sbp.SbpPaymentModelSavable as AdditionalInfo
import app.payment.sbp.AdditionalInfoType.SAVED_CARD
import app.payment.sbp.AdditionalInfoType.SAVED_SBP
import analytics.AnalyticsUtility
import analytics.UserAction
import cart2.GetCacheAndCartUseCase
import cart2.GetCartUseCase
import moxy.InjectViewState
import app.usecase3.GetUserFromLocalUseCase
import app.cart.view.CartPaymentView
import app.model2.Cart
import app.model2.Delivery
import app.model2.PaymentMethods
import app.model2.PaymentMethods.PaymentMethod.CASH
import app.model2.PaymentMethods.PaymentMethod.CASHLESS
import app.model2.PaymentMethods.PaymentMethod.GPAY
import app.model2.PaymentMethods.PaymentMethod.KASPI_QR
import app.model2.PaymentMethods.PaymentMethod.ONLINE
import app.model2.PaymentMethods.PaymentMethod.TALDAVEL
import app.model2.PaymentMethods.PaymentMethod.SBP
import app.model2.User
import app.catalog2.PaymentCard
import app.catalog2.PaymentMethodItem
import app.catalog2.PaymentTypeModel
import app.checkout.CachePaymentType
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import mapper.TypeMapper

@InjectViewState
class CartPaymentPresenter constructor(
    private val appCache: AppCache,
    private val paymentTypeModelMapper: TypeMapper,
    private val getLastObtainedCartUseCase: GetCartUseCase,
    private val userUseCase: GetUserFromLocalUseCase,
    private val getCachePaymentTypeUseCase: GetCacheAndCartUseCase,
    private val utility: AnalyticsUtility,
) : BasePresenter<CartPaymentView>() {

    /**
     * Delivery type of the last fetched cart. It is passed alongside each submit and stays null
     * until fetchCart succeeds.
     */
    private var viewCallback: Delivery.DeliveryType? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPaymentData()
    }

    private var ready: Boolean? = null

    /**
     * Item most recently picked in selectPaymentType. updateSelection and the analytics event both
     * read it.
     */
    private var selectedType: PaymentMethodItem? = null
    /**
     * Model of the previously cached choice. buildPaymentItems reads it to pre-mark items, so it
     * only affects the list if it is set before the cart arrives.
     */
    private var cachedPaymentType: PaymentTypeModel? = null
    /**
     * Saved cards from the local user. They stay empty if loading the user fails, and then no
     * saved-card items are built.
     */
    private var cards: List<User.UserPaymentCard> = emptyList()
    private var paymentTypes: List<PaymentMethods> = emptyList()
    /**
     * Items currently shown. selectPaymentType mutates their isSelected flags in place and reports
     * which positions changed.
     */
    private var paymentItems: List<PaymentMethodItem> = emptyList()

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun selectPaymentType(paymentType: PaymentMethodItem) {
        this.selectedType = paymentType

        // Collects only the positions whose flag flips, so the view can redraw just those rows.
        // Example: with items [A selected, B, C], picking C records index 0 (cleared) and index 2
        // (set). Picking an already selected item records nothing.
        val changedIndexes: MutableList<Int> = mutableListOf()
        paymentItems.forEachIndexed { index, item ->
            if (item.isSelected && item != paymentType) {
                item.isSelected = false
                changedIndexes.add(index)
            }

            if (!item.isSelected && item == paymentType) {
                changedIndexes.add(index)
                item.isSelected = true
            }
        }

        viewState.updatePaymentTypes(paymentItems, changedIndexes)

        updateSelection()
        trackSelectedPaymentType()
    }

    fun updateSelection() {
        // The cart payment change value is reset to 0 on every selection, whatever the item type.
        appCache.cartPayChange = 0

        // Each branch sets the extra-info flag in AppCache that matches the item kind. Only the
        // saved-card branch also writes the card id; the other branches leave the stored id as it
        // was.
        val selectedPaymentType = when (val type = selectedType) {
            null -> null

            is PaymentMethodItem.SbpPaymentItem -> {
                appCache.paymentTypeAdditionally = null
                type.type
            }

            is PaymentMethodItem.OnlineCardItem -> {
                appCache.paymentTypeAdditionally = null
                type.type
            }

            is PaymentMethodItem.SavedCardItem -> {
                appCache.paymentTypeAdditionally = SAVED_CARD
                appCache.paymentTypeAdditionallyId = type.cardId
                type.type
            }

            is PaymentMethodItem.SavedSbpBankItem -> {
                appCache.paymentTypeAdditionally = SAVED_SBP
                type.type
            }

            is PaymentMethodItem.OtherItem -> {
                appCache.paymentTypeAdditionally = null
                type.type
            }
        }

        // The selected method must exist in the cart's payment types. If nothing is selected or
        // there is no match, the method returns without submitting.
        val paymentType =
            paymentTypes.firstOrNull { paymentType -> paymentType.type == selectedPaymentType }
                ?: return

        viewState.submit(paymentTypeModelMapper.mapToModel(paymentType), viewCallback)
    }

    private fun loadCachedPaymentType() {
        getCachePaymentTypeUseCase.execute(
            object : ResultCallback<Pair<CachePaymentType, Cart>>() {
                override fun onSuccess(result: Pair<CachePaymentType, Cart>) {
                    val cache = result.first
                    // The cached choice is matched to the fresh cart by both type and gateway. If
                    // no cart method matches, cachedPaymentType is left unchanged.
                    val paymentType =
                        result.second.paymentTypes.firstOrNull { paymentType -> paymentType.type == cache.type && paymentType.gateway == cache.gateway }
                            ?: return

                    // The saved card is resolved only when the cache holds a card id. It is looked
                    // up among the cards loaded so far, so a card missing from that list gives a
                    // null paymentCard.
                    val card =
                        cards.firstOrNull { card -> cache.paymentCard?.cardId != null && card.id == cache.paymentCard?.cardId }
                    val paymentCard =
                        card?.let { PaymentCard(it.id, it.mask, it.system.name) }

                    // Marked selected. Its additionalInfo comes from whatever AppCache holds at
                    // this moment, which later drives matchesCachedType.
                    cachedPaymentType = PaymentTypeModel(
                        type = paymentType.type.code,
                        title = paymentType.title,
                        merchant = paymentType.merchant,
                        gateway = paymentType.gateway,
                        disabled = paymentType.disabled,
                        selected = true,
                        paymentCard = paymentCard,
                        additionalInfo = appCache.paymentTypeAdditionally,
                    )
                }

                // Errors are ignored, so the list is built without a cached preselection.
                override fun onError(throwable: Throwable) {
                }
            },
            Unit,
        )
    }

    private fun fetchCart() {
        getLastObtainedCartUseCase.execute(
            object : ResultCallback<Cart>() {
                override fun onSuccess(result: Cart) {
                    // The list is built and shown before the delivery type is stored, so
                    // viewCallback is still null until this callback finishes.
                    showPaymentTypes(result)
                    viewCallback = result.type
                }

                override fun onError(throwable: Throwable) {
                    viewState.showThrowError(throwable)
                }
            },
            null,
        )
    }

    /**
     * Turns cart methods into rows in the cart's order. ONLINE expands to one row per saved card
     * followed by a generic online row. SBP expands to an optional saved-bank row followed by a
     * generic SBP row. UNDEFINED adds nothing. Example: types [CASH, ONLINE] with two saved cards
     * give four rows: cash, card, card, online.
     */
    private fun buildPaymentItems(
        types: List<PaymentMethods>,
        saveCards: List<User.UserPaymentCard>,
        savedSbpBank: AdditionalInfo?,
    ): List<PaymentMethodItem> {
        val paymentItems = mutableListOf<PaymentMethodItem>()
        types.forEach { paymentType ->
            when (paymentType.type) {
                CASH -> {
                    // Cash and Taldavel rows carry their own icon; the other OtherItem rows set
                    // none here.
                    val selected =
                        paymentType.type.matchesCachedType(false, false, cachedPaymentType)
                    paymentItems.add(
                        PaymentMethodItem.OtherItem(
                            title = paymentType.title,
                            iconRes = R.drawable.ic_cash,
                            type = paymentType.type,
                            isSelected = selected,
                        ),
                    )
                }

                CASHLESS -> {
                    val selected =
                        paymentType.type.matchesCachedType(false, false, cachedPaymentType)
                    paymentItems.add(
                        PaymentMethodItem.OtherItem(
                            title = paymentType.title,
                            type = paymentType.type,
                            isSelected = selected,
                        ),
                    )
                }

                ONLINE -> {
                    if (saveCards.isNotEmpty()) {
                        saveCards.forEach { card ->
                            val selected = paymentType.type.matchesCachedType(
                                true,
                                false,
                                cachedPaymentType,
                                card.id,
                            )

                            paymentItems.add(
                                PaymentMethodItem.SavedCardItem(
                                    cardId = card.id,
                                    cardType = card.system.name,
                                    cardLastNumber = card.mask,
                                    isSelected = selected,
                                ),
                            )
                        }
                    }
                    // The generic online row is selected only when the cached online choice is not
                    // a saved card, so at most one of these ONLINE rows matches the cached choice.
                    val selected = paymentType.type.matchesCachedType(false, false, cachedPaymentType)
                    paymentItems.add(
                        PaymentMethodItem.OnlineCardItem(
                            title = paymentType.title,
                            existSavedCard = saveCards.isNotEmpty(),
                            isSelected = selected,
                        ),
                    )
                }

                GPAY -> {
                    val selected =
                        paymentType.type.matchesCachedType(false, false, cachedPaymentType)
                    paymentItems.add(
                        PaymentMethodItem.OtherItem(
                            title = paymentType.title,
                            type = paymentType.type,
                            isSelected = selected,
                        ),
                    )
                }

                TALDAVEL -> {
                    val selected =
                        paymentType.type.matchesCachedType(false, false, cachedPaymentType)
                    paymentItems.add(
                        PaymentMethodItem.OtherItem(
                            title = paymentType.title,
                            iconRes = R.drawable.ic_taldavel,
                            type = paymentType.type,
                            isSelected = selected,
                        ),
                    )
                }

                SBP -> {
                    // The saved bank comes from AppCache.spbPaymentModel. When it is absent, only
                    // the generic SBP row is added and existSavedSbpBank is false.
                    if (savedSbpBank != null) {
                        val selected =
                            paymentType.type.matchesCachedType(false, true, cachedPaymentType)
                        paymentItems.add(
                            PaymentMethodItem.SavedSbpBankItem(
                                bankName = savedSbpBank.bankName,
                                isSelected = selected,
                            ),
                        )
                    }
                    val selected =
                        paymentType.type.matchesCachedType(false, false, cachedPaymentType)
                    paymentItems.add(
                        PaymentMethodItem.SbpPaymentItem(
                            existSavedSbpBank = savedSbpBank != null,
                            title = paymentType.title,
                            isSelected = selected,
                        ),
                    )
                }

                KASPI_QR -> {
                    val selected =
                        paymentType.type.matchesCachedType(false, false, cachedPaymentType)
                    paymentItems.add(
                        PaymentMethodItem.OtherItem(
                            title = paymentType.title,
                            type = paymentType.type,
                            isSelected = selected,
                        ),
                    )
                }

                PaymentMethods.PaymentMethod.UNDEFINED -> Unit
            }
        }
        return paymentItems
    }

    // Whether this method (and saved card / saved SBP variant) is the cached selection
    private fun PaymentMethods.PaymentMethod.matchesCachedType(
        paymentTypeIsSavedCard: Boolean,
        paymentTypeIsSavedSbp: Boolean,
        paymentType: PaymentTypeModel?,
        cardId: Int = -1,
    ) = when {
        // This order of branches matters, because the saved-variant branches must be tested before
        // the plain ONLINE and SBP branches that would otherwise catch them.
        this == ONLINE && paymentTypeIsSavedCard ->
            this.code == paymentType?.type &&
                paymentType?.additionalInfo == SAVED_CARD &&
                cardId == appCache.paymentTypeAdditionallyId

        this == SBP && paymentTypeIsSavedSbp ->
            this.code == paymentType?.type && paymentType?.additionalInfo == SAVED_SBP

        this == ONLINE ->
            this.code == paymentType?.type && paymentType?.additionalInfo != SAVED_CARD

        this == SBP ->
            this.code == paymentType?.type && paymentType?.additionalInfo != SAVED_SBP

        else -> this.code == paymentType?.type
    }

    /**
     * Both loads are started here. The cached type must be set before the cart arrives for rows to
     * be pre-marked from it.
     */
    private fun loadPaymentData() {
        loadCachedPaymentType()
        loadUser()
    }

    /**
     * Logs the chosen method's code under payment_type, falling back to an empty string when no
     * code is available.
     */
    private fun trackSelectedPaymentType() {
        utility.logEvent(
            UserAction.SELECT_PAYMENT_TYPE,
            mapOf("payment_type" to (selectedType?.type?.code ?: "")),
        )
    }

    /**
     * Stores the cart's methods, which updateSelection later searches. The full rebuilt list is
     * sent with no changed indexes.
     */
    private fun showPaymentTypes(cart: Cart) {
        paymentTypes = cart.paymentTypes
        paymentItems =
            buildPaymentItems(
                paymentTypes,
                cards,
                appCache.spbPaymentModel,
            )
        viewState.updatePaymentTypes(paymentItems, emptyList())
    }

    private fun loadUser() {
        // Shows the loading indicator for the user request only. The cart fetch that follows does
        // not toggle it.
        viewState.showLoading(true)
        userUseCase.execute(
            object : ResultCallback<User>() {
                override fun onSuccess(result: User) {
                    viewState.showLoading(false)
                    cards = result.cards
                    // The cart is fetched only after the cards are stored, so the saved-card rows
                    // are included in the list.
                    fetchCart()
                }

                override fun onError(throwable: Throwable) {
                    // On failure the cart is still fetched, with whatever cards were held before,
                    // and the error is shown too.
                    fetchCart()
                    viewState.showLoading(false)
                    viewState.showThrowError(throwable)
                }
            },
            null,
        )
    }

}
