/*
 * Runs the delivery cart screen. On first attach it loads the cart once, then follows every cart
 * the repository emits, showing paid items followed by active promo gift products, along with
 * additional sales and recommendations. User actions (add, decrease, remove, clear, gift
 * selection) go through use cases; most callbacks only report analytics or show errors, and only
 * addItemWithModifiers redraws the list itself. cartItems holds the last known items and is what
 * the item lookups search. Checkout runs checkCartMinimum, checkMinimumAmount, checkPromoEvents,
 * proceedToGifts, applyGifts and then refreshCart, stopping at the first check that fails.
 */
package ru.obterel.android.feature.cart.delivery

import analytics.AnalyticsUtility
import app.api.CartApi
import callback.ResultCallback
import app.cart.ui.CartView
import app.catalog2.CatalogItemModel as CatalogItem
import app.catalog2.PromoEventModel
import app.catalog2.PromoStatus
import app.checkout.CartModifier
import app.media.PriceFormatter
import mapper.CartItemMapper
import mapper.ProductMapper
import app.model2.AdditionalProducts
import app.model2.Cart
import app.model2.CartItem
import app.model2.PromoEvent
import app.model2.SalesCategory
import app.model2.SelectedGift
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import rx.subscribeDefault
import rx.subscribeErrors
import rx.toSingle
import app.usecase2.AdditionalSalesUseCase
import cart2.AddItemQuantityUseCase
import cart2.DecreaseItemUseCase
import cart2.DeleteCartUseCase
import cart2.RefreshCartUseCase
import cart2.SelectGiftsUseCase
import app.cart.GetCartWithDepartmentUseCase
import app.cart.GetLastObtainedCartUseCase
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter

/**
 * Moxy annotation that supplies the viewState proxy every method here calls into.
 */
@InjectViewState
class CartDeliveryPresenter(
        private val repository: CartApi,
        private val selectGiftsUseCase: SelectGiftsUseCase,
        private val mapper: CartItemMapper,
        private val additionalSalesUseCase: AdditionalSalesUseCase,
        private val analyticsUtility: AnalyticsUtility,
        private val addCartItemUseCase: AddItemQuantityUseCase,
        private val obtainCartUseCase: RefreshCartUseCase,
        private val deleteCartUseCase: DeleteCartUseCase,
        private val removeCartItemUseCase: DecreaseItemUseCase,
        private val catalogItemModelMapper: ProductMapper,
        private val getLastObtainedCartUseCase: GetLastObtainedCartUseCase,
        private val getCartWithDepartmentUseCase: GetCartWithDepartmentUseCase) : BasePresenter<CartView>() {

    /**
     * Null until loadInitialCart succeeds; observeCart replaces it only when the emitted items
     * differ.
     */
    private var cartItems: List<CartItem>? = null
    /**
     * Set only by markGiftsConfirmed and never reset here; once true, proceedToGifts always goes
     * on to applyGifts.
     */
    private var giftsConfirmed: Boolean = false
    /**
     * Rebuilt by showItems with the paid, non-gift lines. An empty cart returns before the clear,
     * so the previous contents remain; applyGifts reads this list.
     */
    private val cartItemsList: MutableList<Any> = ArrayList()
    /**
     * Recommendation models appended by loadAdditionalProducts; this class never clears it, so
     * every successful load adds to the existing entries.
     */
    private val catalogItems: MutableList<CatalogItem> = ArrayList()

    fun applyGifts(gifts: List<SelectedGift>?) {
        // Grouped as (gifts non-null and non-empty) or cartItemsList non-empty. An empty gifts
        // list with paid items still reaches the use case, while null gifts always fall through to
        // refreshCart.
        if (gifts != null && gifts.isNotEmpty() || cartItemsList.isNotEmpty()) {
            if (gifts != null) {
                viewState.setActive(true)
                selectGiftsUseCase.execute(object : ResultCallback<Cart>() {
                    // The busy flag set above is not cleared here; refreshCart sets it again and
                    // clears it when it finishes.
                    override fun onSuccess(cart: Cart) = refreshCart()

                    override fun onError(error: Throwable) {
                        viewState.setActive(false)
                        viewState.showError(error)
                    }
                }, gifts)
            } else {
                refreshCart()
            }
        } else {
            refreshCart()
        }
    }

    fun clearCart() {
        viewState.setActive(true)
        // The busy indicator is cleared on both outcomes, and the clear-cart event is reported
        // only on success.
        deleteCartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(t: Cart) {
                viewState.setActive(false)
                trackCartCleared()
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                viewState.showError(error)
            }
        }, DeleteCartUseCase.DeleteCartParams(true, false))
    }

    /**
     * Returns true at the first product with a positive count in any group. Null, empty groups or
     * all-zero counts give false; for example, counts [0] and [0, 2] give true.
     */
    fun hasGiftItems(items: List<AdditionalProducts>?): Boolean {
        if (items != null) {
            for (item in items) {
                for (product in item.products) {
                    if (product.count > 0) {
                        return true
                    }
                }
            }
        }

        return false
    }

    fun completeOrderIfNotEmpty() {
        // A null cartItems counts as empty, so nothing is shown before the first load.
        if (cartItems?.isNotEmpty() == true) {
            viewState.showOrderComplete()
        }
    }

    fun checkCartMinimum() {
        // Fetches a fresh cart to start the checkout checks; the subscription is added to
        // disposables.
        repository.getCart().subscribe({ checkMinimumAmount(it) }, { viewState.showError(it) }).addTo(disposables)
    }

    fun decreaseItem(itemId: Int, mods: List<CartModifier>) {
        // The match needs the same id and the same set of modifiers, ignoring order and
        // duplicates, so [a, b] matches [b, a]. Without a match, nothing is sent.
        val cartItem = cartItems!!.firstOrNull { it.id == itemId && it.modifierInfos.toSet() == mods.toSet() } ?: return
        removeCartItemUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                // Reports the quantity left on the same modifiersKey line in the returned cart;
                // decreasing a line of 1 removes it, so 0.0 is reported.
                val quantity = cart.items.firstOrNull { it.modifiersKey == cartItem.modifiersKey }?.quantity ?: 0.0
                trackCartItemRemoved(cartItem.copy(quantity = quantity))
            }

            override fun onError(error: Throwable) {
                viewState.showError(error)
            }
        }, DecreaseItemUseCase.DecreaseItemParams(cartItem))
    }

    fun addOneItem(item: CartItem) {
        addCartItemUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                // The quantity reported is the line's new total after the add, not the amount
                // added.
                val quantity = cart.items.firstOrNull { it.modifiersKey == item.modifiersKey }?.quantity ?: 0.0
                trackProductAdded(item.copy(quantity = quantity))
            }

            override fun onError(error: Throwable) {
                viewState.showError(error)
            }
        }, AddItemQuantityUseCase.AddItemParams(item))
    }


    fun removeCatalogItem(item: CatalogItem) {
        val cartItem = catalogItemModelMapper.buildCart(item)
        // Refreshes the product card before the request and again on error, so the card reflects
        // the request state.
        viewState.showProductAdded(item.id)
        removeCartItemUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                val quantity = cart.items.firstOrNull { it.modifiersKey == cartItem.modifiersKey }?.quantity ?: 0.0
                trackCartItemRemoved(cartItem.copy(quantity = quantity))
            }

            override fun onError(error: Throwable) {
                viewState.showProductAdded(item.id)
            }
        }, DecreaseItemUseCase.DecreaseItemParams(cartItem))
    }

    fun addCatalogItem(item: CatalogItem) {
        val cartItem = catalogItemModelMapper.buildCart(item)
        viewState.showProductAdded(item.id)
        addCartItemUseCase.execute(object : ResultCallback<Cart>() {
            // The result is tracked as a recommended-product add, matched by catalog id only.
            override fun onSuccess(cart: Cart) = trackCatalogItemChanged(cart, item)

            override fun onError(error: Throwable) {
                viewState.showError(error)
                viewState.showProductAdded(item.id)
            }
        }, AddItemQuantityUseCase.AddItemParams(cartItem))
    }

    fun addItemWithModifiers(itemId: Int, mods: List<CartModifier>, countStep: Double? = null) {
        val items = cartItems ?: return
        val modifierIds = mods.map { it.id }.toSet()
        // This lookup compares ingredientIds with the modifier ids, unlike decreaseItem, which
        // compares modifierInfos.
        val cartItem = items.firstOrNull { it.id == itemId && it.ingredientIds.toSet() == modifierIds } ?: return
        val maxQuantity = cartItem.maxQuantity
        // A null maxQuantity means no cap. With max 5 and quantity 5, a notice is shown and no
        // request is sent.
        if (maxQuantity != null && cartItem.quantity >= maxQuantity) {
            viewState.showMessage(R.string.notice_no_more_product)
            return
        }
        addCartItemUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                // Redraws right away from the returned cart, with no highlighted row.
                showItems(cart, null)
                val item = cart.items.firstOrNull { it.modifiersKey == cartItem.modifiersKey } ?: return
                trackProductAdded(cartItem.copy(quantity = item.quantity))
            }

            override fun onError(error: Throwable) {
                viewState.showError(error)
            }
        }, AddItemQuantityUseCase.AddItemParams(cartItem))
    }

    fun showDeliveryTermsDialog() {
        // Reads the last obtained cart as a Single on the main thread; a failure shows the default
        // error, and success goes to DeliveryTermsCallback.
        getLastObtainedCartUseCase.execute()
                .toSingle()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeErrors({ viewState.showDefaultError() }, DeliveryTermsCallback(viewState))
                .addTo(disposables)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Initial load, live updates, then a single cart-state analytics report.
        loadInitialCart()
        observeCart()
        observeItemsCount()
    }

    // True when both lists have the same size and equal elements at each position
    private fun sameElements(cartItems: List<*>?, items: List<*>?): Boolean {
        // Elvis binds tighter than &&, so two null lists give false; two empty lists give true,
        // since none() on an empty result is true.
        return cartItems?.size == items?.size && cartItems?.mapIndexed { index, any -> any == items!![index] }?.none { !it } ?: false
    }

    private fun promoProducts(promoEvents: List<PromoEvent>): List<PromoEventModel.Product> {
        val products = ArrayList<PromoEventModel.Product>()
        // Only ACTIVE events count. Each gift product is repeated by its count, so count 3 adds
        // three entries and count 0 adds none.
        promoEvents.filter { it.status == PromoEvent.PromoEventStatus.ACTIVE }.forEach { event ->
            event.gifts?.products?.forEach { product ->
                repeat(product.count) {
                    products += mapper.mapPromoProduct(product)
                }
            }
        }

        return products
    }

    private fun loadAdditionalProducts(items: List<CartItem>) {
        // Errors are ignored. On success, every category's products are appended, the whole
        // accumulated list is shown, and prices are updated against the items passed at load time.
        additionalSalesUseCase.execute(object : ResultCallback<List<SalesCategory>>() {
            override fun onSuccess(categories: List<SalesCategory>) {
                categories.forEach { category ->
                    catalogItems.addAll(category.products.map { catalogItemModelMapper.mapItem(it, null) })
                }
                viewState.showRecommendations(catalogItems)
                updateCatalogItems(items)
            }

            override fun onError(error: Throwable) {
            }
        }, null)
    }

    private fun refreshCart() {
        viewState.setActive(true)
        // On success the busy flag is cleared and the cart is hidden; on error the error is shown
        // instead.
        obtainCartUseCase.execute(object : ResultCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                viewState.setActive(false)
                viewState.hideCart()
            }

            override fun onError(error: Throwable) {
                viewState.setActive(false)
                viewState.showError(error)
            }
        }, RefreshCartUseCase.RefreshCartParams(true))
    }

    private fun showItems(cart: Cart, highlightId: Int?) {
        val cartItems = cart.items
        // An empty cart shows an empty list and turns loading on without touching cartItemsList.
        if (cartItems.isEmpty()) {
            viewState.showItems(emptyList(), null)
            viewState.setLoading(true)
            return
        }

        cartItemsList.clear()
        for (item in cartItems) {
            // Zero-quantity lines and gift lines are left out; the promo products are appended
            // after them, so paid items always come first.
            if (item.quantity > 0 && !item.isGift) {
                cartItemsList += item
            }
        }

        val promoProducts = promoProducts(cart.promoEvents)
        val allItems: MutableList<Any> = ArrayList()
        allItems.addAll(cartItemsList)
        allItems.addAll(promoProducts)
        viewState.showItems(allItems, highlightId)
    }

    private fun trackCartItemRemoved(cartItem: CartItem) {
        // No event is reported for an item without a name.
        cartItem.name ?: return
        analyticsUtility.reportRemoveFromCart(cartItem.id, cartItem.name!!, cartItem.price, cartItem.quantity,
                CartDeliveryFragment::class.java.canonicalName ?: "")
    }

    private fun trackCatalogItemChanged(cart: Cart, catalogItem: CatalogItem) {
        // Takes the first cart line with the catalog id and ignores modifiers; nothing is reported
        // without a match.
        val cartItem = cart.items.firstOrNull { it.id == catalogItem.id } ?: return
        // The screen name is the fragment's canonical class name, or an empty string if it has
        // none.
        analyticsUtility.reportAddRecommendedCartProduct(catalogItem.id, catalogItem.title, catalogItem.getTotalPrice(), cartItem.quantity,
                CartDeliveryFragment::class.java.canonicalName ?: "")
    }

    private fun trackProductAdded(product: CartItem?) {
        product ?: return
        analyticsUtility.reportAddToCart(
                product.id,
                product.name ?: "",
                product.price,
                product.quantity,
                CartDeliveryFragment::class.java.canonicalName ?: ""
        )
    }

    private fun trackCartCleared() {
        analyticsUtility.reportClearCart()
    }

    private fun observeItemsCount() {
        // Reports the line count and products price of the last obtained cart once, since the
        // Single emits a single value.
        getLastObtainedCartUseCase.execute()
                .toSingle()
                .subscribeDefault(consumer = {
                    analyticsUtility.reportCartState(it.items.size, it.productsPrice)
                })
                .addTo(disposables)
    }

    private fun showAdditionalSales(additionalProducts: List<AdditionalProducts>?) {
        // Null additional products are shown as an empty list.
        viewState.showProducts(additionalProducts ?: emptyList())
    }

    private fun updateCatalogItems(items: List<CartItem>) {
        if (catalogItems.isEmpty()) return
        catalogItems.forEach {
            // Each recommendation recalculates its cart price from the current lines, and then its
            // card is refreshed.
            it.updateCartPrice(items)
            viewState.showProductAdded(it.id)
        }
    }

    private fun loadInitialCart() {
        repository.getCart().subscribe({ cart ->
            showItems(cart, null)
            viewState.showCart(cart)
            showAdditionalSales(cart.additionalProducts)
            // cartItems is set only after the view is updated, and the recommendation request then
            // uses the same items.
            cartItems = cart.items
            loadAdditionalProducts(cart.items)
        }, { error -> viewState.showError(error) }).addTo(disposables)
    }

    private fun observeCart() {
        repository.subscribeToCart(object : Observer<Cart> {
            override fun onNext(cart: Cart) {
                showItems(cart, null)
                viewState.showCart(cart)
                showAdditionalSales(cart.additionalProducts)

                // Keeps the existing list object when the contents are equal element by element.
                if (!sameElements(cart.items, cartItems)) {
                    cartItems = cart.items
                }

                updateCatalogItems(cart.items)
            }

            // Stream errors and completion are ignored, so the screen keeps the last cart it
            // showed.
            override fun onError(t: Throwable) = Unit

            override fun onComplete() = Unit

            override fun onSubscribe(d: Disposable) {
                // The subscription is stored so it is disposed along with the other disposables.
                disposables += d
            }
        })
    }

    fun removeItem(item: CartItem) {
        removeCartItemUseCase.execute(object : ResultCallback<Cart>() {
            // Tracks the item as passed in, not the quantity left in the returned cart.
            override fun onSuccess(cart: Cart) = trackCartItemRemoved(item)

            override fun onError(error: Throwable) {
                viewState.showError(error)
            }
        }, DecreaseItemUseCase.DecreaseItemParams(item.copy(quantity = item.countStep)))
    }

    fun markGiftsConfirmed() {
        giftsConfirmed = true
    }

    private fun proceedToGifts(cart: Cart, gifts: List<SelectedGift>?) {
        val additionalProducts = cart.additionalProducts
        // True when additionalProducts is null or any product has a positive count.
        val needSelectGift = additionalProducts == null || additionalProducts.any { item -> item.products.any { it.count > 0 } }
        if (giftsConfirmed || needSelectGift) {
            applyGifts(gifts)
        } else if (!cart.additionalProducts.isNullOrEmpty()) {
            markGiftsConfirmed()
            viewState.showEmptyCart()
        } else {
            applyGifts(gifts)
        }
    }

    private fun checkMinimumAmount(cart: Cart) {
        // With minimum 1000 and total 850, 150 is shown formatted; at or above the minimum, the
        // promo checks run.
        val minimumDiff = cart.minimumAmount - cart.totalAmount
        if (minimumDiff > 0) {
            viewState.showFormattedMessage(R.string.cart_error_min_delivery, PriceFormatter.formatPriceFloat(minimumDiff))
        } else {
            checkPromoEvents(cart)
        }
    }

    private fun checkPromoEvents(cart: Cart) {
        // Active events without gifts are skipped. Each remaining event's gift counts must add up
        // to maxQuantity: with max 2 and counts 1 and 0, the message is shown and checkout stops.
        for (event in mapper.mapPromoEvents(cart.promoEvents)
                .filter { it.status == PromoStatus.Active }) {
            val gifts = event.gifts ?: continue
            val allowedSize = gifts.products.sumBy { it.count }
            if (allowedSize != gifts.maxQuantity) {
                viewState.showMessage(R.string.cart_error_promos_amount)
                return
            }
        }

        // Reached only when no active event failed the check, and always with null gifts.
        proceedToGifts(cart, null)
    }


}
