/*
 * Click handler that reports a recommend-product button click, then selects the product by
 * regionId as a recommended item from the cart.
 */
package ru.obterel.android.feature.cart.delivery

import analytics.UserAction

internal class RecommendClickCallback(
    private val fragment: CartDeliveryFragment
) : (Int) -> Unit {
    override fun invoke(regionId: Int) {
        fragment.analytics.reportButtonClick(UserAction.RECOMMEND_PRODUCT)
        fragment.selectRecommendedProduct(regionId, fromCart = true, isRecommended = true)
    }
}
