/*
 * Moxy view contract for showing available cart items, selection and choice dialogs with their
 * texts, and a navigate-to-menu flag. All commands use AddToEndSingleStrategy, so dialogs and
 * navigation are replayed from their latest call when a view reattaches.
 */
package app.promo.view

import app.model2.CartItem
import app.model2.CartWarning
import app.ui.base.ActiveView
import app.ui.base.BaseView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface StopListView: ActiveView, MvpView, BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAvailableItems(items: List<CartItem>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectionDialog(items: List<CartItem>, mes: CartWarning)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun navigateToMenu(isNavigateToMenu: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showChoiceDialog(items: List<CartItem>, title: String, okText: String, cancelText: String)

    // The calls under the names of StopListViewState's commands; each goes on to the call above
    // that the screen implements.

    fun renderStopList(items: List<CartItem>) = showAvailableItems(items)

    fun renderChangeIngredient(items: List<CartItem>, mes: CartWarning) = showSelectionDialog(items, mes)

    fun close(isNavigateToMenu: Boolean) = navigateToMenu(isNavigateToMenu)

    fun renderStopListByArgs(items: List<CartItem>, title: String, okText: String, cancelText: String) =
        showChoiceDialog(items, title, okText, cancelText)

    fun showLoading(value: Boolean) = setActive(value)

    fun showThrowError(e: Throwable) = showError(e)
}
