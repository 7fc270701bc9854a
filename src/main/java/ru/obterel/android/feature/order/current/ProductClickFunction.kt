/*
 * Adapts OrderFragmentRemake.onProductClick into an (OrderProductModel) -> Unit function that
 * passes each product on unchanged.
 */
package ru.obterel.android.feature.order.current

import app.catalog2.OrderProductModel

internal class ProductClickFunction(private val fragment: OrderFragmentRemake) : (OrderProductModel) -> Unit {
    override fun invoke(product: OrderProductModel) {
        fragment.onProductClick(product)
    }
}
