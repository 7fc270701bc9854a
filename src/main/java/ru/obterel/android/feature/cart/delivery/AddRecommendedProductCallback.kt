/*
 * Function object that forwards a catalog item to the fragment's addRecommendedProduct method.
 */
package ru.obterel.android.feature.cart.delivery

import app.catalog2.CatalogItemModel

internal class AddRecommendedProductCallback(
    private val fragment: CartDeliveryFragment
) : (CatalogItemModel) -> Unit {
    override fun invoke(item: CatalogItemModel) {
        fragment.addRecommendedProduct(item)
    }
}
