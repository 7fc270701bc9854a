/*
 * Turns an AdditionalProducts result into a CartSummary for display. convert first sums the item
 * counts, then decides once whether more extras may be added, and toCartItem stamps that same flag
 * on every CartItem. The summary's id, title, price and nullable freeCount are copied unchanged;
 * only the per-item flag is derived.
 */
package app.basket

import app.model2.AdditionalProduct
import app.model2.AdditionalProducts
import app.cart.model.CartItem
import app.cart.model.CartSummary

/**
 * Конвертирует `AdditionalProducts` → `CartSummary` для UI/ViewModel.
 */
class BasketConverter {

    fun convert(accPrdResult: AdditionalProducts): CartSummary {
        // An empty product list gives a total of 0.
        val totalCount = accPrdResult.products.sumOf { it.count }
        // A null freeCount counts as 0. For example, price 0 with freeCount 3 gives true for
        // counts 1+1 = 2 and false for 3.
        val isCanAddExtra = isExtraAllowed(
            countProducts = totalCount,
            priceExtra = accPrdResult.price,
            freeCount = accPrdResult.freeCount ?: 0,
        )
        return CartSummary(
            id = accPrdResult.id,
            products = accPrdResult.products.map { toCartItem(it, isCanAddExtra) },
            freeCount = accPrdResult.freeCount,
            price = accPrdResult.price,
            title = accPrdResult.title,
        )
    }

    /**
     * Fields are copied one-to-one; the product's own freeCount plays no part in the flag.
     */
    private fun toCartItem(product: AdditionalProduct, isCanAddExtra: Boolean): CartItem = CartItem(
        id = product.id,
        title = product.title,
        count = product.count,
        price = product.price,
        freeCount = product.freeCount,
        groupId = product.groupId,
        isCanAddExtra = isCanAddExtra,
    )

    /** Добавление доступно, если цена доплаты больше нуля или позиций меньше `freeCount`. */
    private fun isExtraAllowed(countProducts: Int, priceExtra: Float, freeCount: Int): Boolean =
        priceExtra > 0f || countProducts < freeCount
}
