/*
 * Declares what the cart screen's presenter can ask its view to show, through Moxy. The view state
 * records each call according to its strategy, so a recreated view gets replayed state rather than
 * a blank screen.
 */
package app.cart.ui

import app.catalog2.CatalogItemModel as CatalogItem
import app.model2.AdditionalProducts
import app.model2.Cart
import app.ui.base.ActiveView
import app.ui.base.BaseView

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CartView : MvpView, ActiveView, BaseView {

    /**
     * One-execution commands run once and are not replayed when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderComplete()

    /**
     * Add-to-end-single keeps only the latest call of this method and replays it on reattach.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProducts(products: List<AdditionalProducts>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideCart()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRecommendations(items: List<CatalogItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItems(items: List<Any>, itemId: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCartDialog(cart: Cart)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmptyCart()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProductAdded(productId: Int)



}
