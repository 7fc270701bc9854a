package ru.obterel.android.feature.catalog.screens.item

import app.ui.base.ActiveView
import app.ui.base.BaseView
import app.model2.Cart
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.model2.CatalogItem
import app.catalog2.ComboModifierModel
import app.catalog2.KitchenCommentModel

interface CartItemView: MvpView, ActiveView, BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItem(itemModel: CatalogItem)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showItemState(model: CatalogItem.SetProduct)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCatalogItem(catalogItemModel: CatalogItem)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(value: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItemDetails(model: CatalogItem)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showModifier(modifier: CatalogItem.Modifier)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAddedMessage()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateGroup(id: Int, isError: Boolean = false)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showComments(comments: List<KitchenCommentModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showComboGroup(models: List<ComboModifierModel>, groupTitle: String)

}
