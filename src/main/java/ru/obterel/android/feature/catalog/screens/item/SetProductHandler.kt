package ru.obterel.android.feature.catalog.screens.item

import analytics.UserAction
import app.model2.CatalogItem

internal class SetProductHandler(
    private val dialog: CartItemDialog
) : (CatalogItem.SetProduct) -> Unit {
    override fun invoke(setProduct: CatalogItem.SetProduct) =
            handleSetProduct(setProduct)

    fun handleSetProduct(setProduct: CatalogItem.SetProduct) {
        this.dialog.screenName.trackEvent(UserAction.DISH_IN_CONSIST)
        this.dialog.presenter.showModifierDetails(setProduct)
    }
}
