/*
 * Keeps the last known cart and shows items still being submitted on top of it. addItem records
 * the item as pending, passes the caller's request to the request store keyed by offer id, and
 * publishes the merged cart at once. When the request finishes, the pending entry is dropped and
 * the result or fallback cart is published. Failures become item errors on the errors stream.
 * lastCart and pendingItems are the shared state behind getCart.
 */
package cart

import app.request.RequestDebouncer as CartStore
import app.cart.error.ApiException
import io.reactivex.subjects.PublishSubject
import app.errors.ItemException
import app.model2.Cart
import app.model2.CartItem
import io.reactivex.Single
import rx.subscribeWithDefaults

class CartManagerImpl : CartManager {

    private var lastCart: Cart? = null
    private val cartUpdatesSubject by lazy { PublishSubject.create<Cart>() }

    private val errorSubject by lazy { PublishSubject.create<Throwable>() }
    private val cartStore by lazy { CartStore() }
    /**
     * Keyed by offerId, so a second add for the same offer replaces the earlier pending entry.
     */
    private val pendingItems by lazy { hashMapOf<Int?, CartItem>() }

    override val errors: PublishSubject<Throwable> get() = errorSubject

    override val cartUpdates: PublishSubject<Cart> get() = cartUpdatesSubject

    override fun getCart(): Cart? = withPendingItems(lastCart)

    override fun setCart(newCart: Cart?) {
        lastCart = newCart
    }

    private fun submitItem(
        offerId: Int?,
        name: String?,
        call: () -> Single<Cart>,
        onError: ((Throwable) -> Unit)?,
    ) {
        // A null offerId becomes the request id "null" through toString.
        cartStore.debounceDefault(requestId = offerId.toString(), action = call)
            .doOnSuccess {
                pendingItems.remove(offerId)
                emitCart(it)
            }
            .doOnError { throwable: Throwable ->
                pendingItems.remove(offerId)

                // If the ApiException carries a cart, the caller's handler gets the error and no
                // cart is re-emitted. Otherwise the last cart is published again without this
                // item's pending entry, undoing the optimistic view.
                if (throwable is ApiException && throwable.cart != null) {
                    onError?.invoke(throwable)
                } else {
                    emitCart(getCart())
                }
                // Runs in both branches, so every failure reaches the errors stream.
                emitError(throwable, name)
            }
            // the error has gone to errorSubject above; the empty handler keeps it from escaping as OnErrorNotImplementedException
            .subscribeWithDefaults()
    }

    // Overlays the items that are still being submitted onto the last known cart.
    private fun withPendingItems(lastCart: Cart?): Cart? {
        if (lastCart == null) {
            return null
        }

        // isUpdating is set to true while any submission is still open.
        return if (pendingItems.isNotEmpty()) {
            lastCart.copy(
                items = mergeItems(lastCart.items),
                isUpdating = true
            )
        } else {
            lastCart
        }
    }

    /**
     * Pending items replace server items with the same offerId, and new offers are appended after
     * them. Items with quantity 0 or less are then dropped. For example, server {5: qty 2, 6: qty
     * 1} with pending {5: qty 0, 7: qty 1} gives [6, 7].
     */
    private fun mergeItems(cartItems: List<CartItem>): List<CartItem> {
        return cartItems.associateBy { it.offerId }
            .toMutableMap()
            .apply { putAll(pendingItems) }
            .values
            .filter { it.quantity > 0 }
    }

    /**
     * A null maxQuantity means no limit. For example, quantity 3 with max 2 gives false.
     */
    private fun isWithinLimit(quantity: Double, maxQuantity: Double?) = maxQuantity?.let { quantity <= maxQuantity } ?: true

    private fun emitError(throwable: Throwable, name: String?) {
        val error = if (throwable is ApiException) {
            // Only "product_not_available" maps to UnavailableItemException. Any other code, or
            // any other throwable, maps to InvalidItemException.
            when (throwable.errorCode) {
                "product_not_available" -> ItemException.UnavailableItemException(name)
                else -> ItemException.InvalidItemException(name)
            }
        } else {
            ItemException.InvalidItemException(name)
        }
        errorSubject.onNext(error)
    }

    private fun emitCart(newCart: Cart?) {
        newCart?.let {
            lastCart = it
            // getCart() cannot be null here because lastCart was just set, and it re-applies any
            // pending items.
            cartUpdatesSubject.onNext(getCart()!!)
        }
    }

    override fun addItem(
        newCartItem: CartItem,
        actionOnErrorWithCart: ((Throwable) -> Unit)?,
        asyncAction: () -> Single<Cart>
    ): Single<Cart> {
        // An item over its limit fails with MissingItemException, without recording it or calling
        // asyncAction.
        return if (isWithinLimit(newCartItem.quantity, newCartItem.maxQuantity)) {
            // This is recorded before submitting. If the request finished synchronously and the
            // item were recorded afterwards, its pending entry would never be removed.
            pendingItems[newCartItem.offerId] = newCartItem

            submitItem(
                offerId = newCartItem.offerId,
                name = newCartItem.name,
                call = asyncAction,
                onError = actionOnErrorWithCart
            )

            getCart()?.let {
                cartUpdatesSubject.onNext(it)
            }

            // If no cart is known yet, this waits for the next cartUpdates emission, which
            // emitCart sends after a successful response.
            getCart()?.let { Single.just(it) } ?: cartUpdatesSubject.firstOrError()
        } else {
            Single.error(ItemException.MissingItemException(newCartItem.name))
        }
    }
}
