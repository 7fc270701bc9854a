/*
 * Commands a Moxy presenter sends to the catalog screen; most keep only their latest call for
 * replay when the view reattaches.
 */
package app.catalog.ui

import app.cart.model.CartSummary
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CatalogMvpView : MvpView, ActiveView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTotalPrice(totalPrice: Float)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItems(items: List<CartSummary>)

    /**
     * One-execution strategy: the card dialog fires once and is not replayed when the view
     * reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCardDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setButtonEnabled(enable: Boolean)
}
