package ru.obterel.android.feature.cart.delivery

import ru.obterel.android.model.CatalogItemModel

internal class AddRecommendedProductCallback(
    private val fragment: CartDeliveryFragment
) : (CatalogItemModel) -> Unit {
    override fun invoke(item: CatalogItemModel) {
        fragment.addRecommendedProduct(item)
    }
}
