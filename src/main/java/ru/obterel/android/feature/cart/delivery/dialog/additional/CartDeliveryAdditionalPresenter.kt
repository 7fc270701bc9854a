/*
 * Runs a dialog for choosing extra cart items, with ProductQuantityTracker as the single source of
 * counts. On first attach it subscribes to the tracker and then fetches the cart, seeding the
 * tracker with converted additional products. Every tracker emission re-renders items, total price
 * and button state. Add, remove and clear change only the tracker, and saveAdditionalItems sends
 * every count to the update use case while showing loading.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import app.api.CartApi
import app.basket.BasketConverter
import callback.ResultCallback
import app.cart.model.CartSummary
import app.catalog.ui.CatalogMvpView
import app.model2.Cart
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxkotlin.addTo
import app.stock.ProductQuantityTracker
import cart2.UpdateCartQuantities

@InjectViewState
class CartDeliveryAdditionalPresenter(
    private val repository: CartApi,
    private val setAdditionalItemsUseCase: UpdateCartQuantities,
    private val additionalProductsMapper: BasketConverter
) : BasePresenter<CatalogMvpView>() {

    private val cartStore by lazy {
        ProductQuantityTracker()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeProducts()
        loadCartProducts()
    }

    // Only the items beyond the free count are charged.
    private fun calculateTotalPrice(products: List<CartSummary>): Float {
        // Counts are summed across each group's products before subtracting the free count. For
        // example, counts 2 and 1, freeCount 1 and price 50 give 2 charged units, adding 100. A
        // null freeCount counts as 0, and a group at or under its free count adds nothing.
        return products.fold(0F) { total, product ->
            val currentCount = product.products.sumOf { it.count }
            val freeCount = product.freeCount ?: 0
            val count = currentCount - freeCount

            if (count > 0) {
                total + count * product.price
            } else {
                total
            }
        }
    }

    private fun loadCartProducts() {
        repository.getCart()
            .subscribe(
                { cart ->
                    cart.additionalProducts?.let {
                        cartStore.updateProducts(
                            it.map { product ->
                                additionalProductsMapper.convert(product)
                            }
                        )
                    }
                },
                { viewState.showError(it) }
            ).addTo(disposables)
    }

    private fun observeProducts() {
        cartStore.observeProducts().subscribe { products ->
            if (products.isNotEmpty()) {
                viewState.showItems(products)
                viewState.showTotalPrice(calculateTotalPrice(products))
                // Saving is enabled once any single product has a positive count.
                viewState.setButtonEnabled(products.any { product ->
                    product.products.any { it.count > 0 }
                })
            }
        }.addTo(disposables)
    }

    fun clearCart() {
        cartStore.resetQuantities()
    }

    fun removeProduct(groupID: String, productID: Int) {
        cartStore.decrement(groupID, productID)
    }

    fun addProduct(groupID: String, productID: Int) {
        cartStore.increment(groupID, productID)
    }

    fun saveAdditionalItems() {
        // Reads the tracker's current snapshot at the moment save is pressed, including products
        // left at zero.
        val allItems = cartStore.getProducts().flatMap { it.products }
        viewState.setActive(true)
        setAdditionalItemsUseCase.execute(
            object : ResultCallback<Cart>() {
                override fun onSuccess(cart: Cart) {
                    viewState.setActive(false)
                    viewState.showCardDialog()
                }

                override fun onError(e: Throwable) {
                    viewState.setActive(false)
                    viewState.showError(e)
                }
            },
            allItems.associateBy({ it.id }, { it.count })
        )
    }
}
