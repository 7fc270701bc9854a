/*
 * Supplies a new ProductImageAdapter on each call, as a factory function.
 */
package ru.obterel.android.feature.order.current

import app.adapters.ProductImageAdapter

internal object DefaultCartProvider : () -> ProductImageAdapter {
    override fun invoke(): ProductImageAdapter = ProductImageAdapter()
}
