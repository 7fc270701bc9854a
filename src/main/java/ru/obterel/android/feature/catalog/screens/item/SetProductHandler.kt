/*
 * Handles picking a set product in the dialog. It first reports a DISH_IN_CONSIST button click to
 * analytics, then has the presenter open that product's modifier details.
 */
package ru.obterel.android.feature.catalog.screens.item

import analytics.UserAction
import app.catalog2.CatalogItemModel as CatalogItem

internal class SetProductHandler(
    private val dialog: CartItemDialog
) : (CatalogItem.SetProduct) -> Unit {
    override fun invoke(setProduct: CatalogItem.SetProduct) =
            handleSetProduct(setProduct)

    fun handleSetProduct(setProduct: CatalogItem.SetProduct) {
        this.dialog.utility.reportButtonClick(UserAction.DISH_IN_CONSIST)
        this.dialog.presenter.showModifierDetails(setProduct)
    }
}
