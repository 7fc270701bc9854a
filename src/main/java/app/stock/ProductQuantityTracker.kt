/*
 * Keeps a per-group, per-product count for a list of cart summaries and republishes the list
 * whenever a count changes. The first updateProducts call seeds the count map from the list it
 * receives. After that, increment, decrement and resetQuantities change the map, rebuild copies of
 * the current list with the new counts and extra flags, and pass them back through updateProducts.
 * The latest list is held both in a field and in a BehaviorSubject, so a new observer gets it at
 * once.
 */
package app.stock

import app.cart.model.CartSummary
import app.scheduler.MainThreadSchedulers
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import schedulers.SchedulersProvider

class ProductQuantityTracker {
    private var products: List<CartSummary> = emptyList()
    private val productsSubject = BehaviorSubject.createDefault(products)
    private val quantities: MutableMap<String, MutableMap<Int, Int>> = mutableMapOf()

    fun getProducts(): List<CartSummary> {
        return products
    }

    // Extras are allowed for a priced group, or while the group's total count is below its freeCount.
    private fun canAddExtra(cartSummary: CartSummary): Boolean {
        return cartSummary.price > 0 || (quantities[cartSummary.id]?.values
            ?.sum() ?: 0) < (cartSummary.freeCount ?: 0)
    }

    private fun initQuantities(products: List<CartSummary>) {
        products.forEach { summary ->
            quantities[summary.id] = summary.products.associateTo(mutableMapOf()) { it.id to it.count }
        }
    }

    /**
     * The extra flag is worked out once per group and given to every item in it; an item missing
     * from the map gets count 0.
     */
    private fun rebuildProducts(): List<CartSummary> {
        return products.map { cartSummary ->
            val isCanAddExtra = canAddExtra(cartSummary)

            cartSummary.copy(
                products = cartSummary.products.map { cartItem -> cartItem.copy(
                    count = quantities[cartSummary.id]?.get(cartItem.id) ?: 0,
                    isCanAddExtra = isCanAddExtra,
                ) }
            )
        }
    }

    private fun emitProducts(value: List<CartSummary>) {
        productsSubject.onNext(value)
        products = value
    }

    /**
     * Unknown group or product ids are ignored, and a change that would go below zero is dropped,
     * e.g. count 0 with -1 gives -1 and nothing happens.
     */
    private fun adjustQuantity(groupId: String, productId: Int, changeCount: Int) {
        quantities[groupId]?.also { map ->
            map[productId]?.also { count ->
                val newCount = count + changeCount
                if (newCount >= 0) {
                    map[productId] = newCount
                    val value = rebuildProducts()
                    updateProducts(value)
                }
            }
        }
    }

    fun updateProducts(products: List<CartSummary>) {
        // Counts are seeded only once, so later lists passed in from outside do not overwrite
        // counts already tracked.
        if (quantities.isEmpty()) {
            initQuantities(products)
        }

        emitProducts(products)
    }

    fun resetQuantities() {
        // Every product key is kept but set to zero, so later increments still find it.
        quantities.forEach { (_, map) ->
            map.forEach { (productId) -> map[productId] = 0 }
        }

        val value = rebuildProducts()
        updateProducts(value)
    }

    fun decrement(groupId: String, productId: Int) {
        adjustQuantity(groupId, productId, -1)
    }

    fun increment(groupId: String, productId: Int) {
        adjustQuantity(groupId, productId, 1)
    }

    /**
     * Subscription happens on a background scheduler, and values are delivered on the main thread.
     */
    fun observeProducts(): Observable<List<CartSummary>> = productsSubject
        .subscribeOn(SchedulersProvider.background())
        .observeOn(MainThreadSchedulers.getMainThread())

}
