/*
 * Declares the commands a cart item presenter sends to its Moxy view. Each command's state
 * strategy decides whether it is kept and replayed when a view reattaches, run once, or dropped.
 * Rendering and state commands are replayed, dialogs and navigation run once, and errors are
 * skipped.
 */
package ru.obterel.android.feature.catalog.screens.item

import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.model2.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.catalog2.CatalogItemModel as CatalogItem
import app.catalog2.ComboModifierModel
import app.catalog2.KitchenCommentModel

interface CartItemView: MvpView {

    /**
     * AddToEndSingleStrategy keeps only the latest call of this command in the view state and
     * replays it to a newly attached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderModifiers(itemModel: CatalogItem)

    /**
     * OneExecutionStateStrategy runs the command once when a view is attached and never replays
     * it, so the dialog does not reopen after recreation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSetProductDialog(model: CatalogItem.SetProduct)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun doOnCartUpdate(cart: Cart)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderItem(catalogItemModel: CatalogItem)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showConnectionErrorView(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateCartCount(model: CatalogItem)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderItem(modifier: CatalogItem.Modifier)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToReplacementFenroMex()

    /**
     * isError defaults to false when callers only pass the group id.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateGroup(id: Int, isError: Boolean = false)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderExcludedIngredients(comments: List<KitchenCommentModel>)

    /**
     * Runs once, so going back does not trigger the navigation to the combo items again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToComboItems(models: List<ComboModifierModel>, groupTitle: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(value: Boolean)

    /**
     * SkipStrategy commands are not stored, so an error sent while no view is attached is lost
     * rather than shown later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showError(resId: Int, vararg formatArgs: Any)

    @StateStrategyType(SkipStrategy::class)
    fun showError(error: String)

    @StateStrategyType(SkipStrategy::class)
    fun showThrowError(throwable: Throwable)

    @StateStrategyType(SkipStrategy::class)
    fun showDefaultError()

}
