/*
 * Adapts OrderPresenter.sendAnalyticsPurchase into a two-argument function; a null Boolean is
 * passed through as is.
 */
package ru.obterel.android.feature.order.current

import app.model2.Order
import kotlin.Function2

internal class SendAnalyticsPurchaseFunction(private val presenter: OrderPresenter) : Function2<Order, Boolean?, Unit> {
    override fun invoke(p1: Order, p2: Boolean?) {
        presenter.sendAnalyticsPurchase(p1, p2)
    }
}
