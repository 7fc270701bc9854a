/*
 * Adapts OrderPresenter.initSubscribeToOrder into a plain (Int) -> Unit function taking the order
 * id.
 */
package ru.obterel.android.feature.order.current

internal class InitSubscribeToOrderFunction(private val presenter: OrderPresenter) : (Int) -> Unit {
    override fun invoke(orderId: Int) {
        presenter.initSubscribeToOrder(orderId)
    }
}
