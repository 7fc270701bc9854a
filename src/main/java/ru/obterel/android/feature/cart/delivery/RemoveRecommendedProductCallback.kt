package ru.obterel.android.feature.cart.delivery

import ru.obterel.android.model.CatalogItemModel

internal class RemoveRecommendedProductCallback(
    private val fragment: CartDeliveryFragment
) : (CatalogItemModel) -> Unit {
    override fun invoke(item: CatalogItemModel) {
        fragment.removeRecommendedProduct(item)
    }
}
