package ru.obterel.android.feature.catalog.screens.item

import cart.Cart

internal class OnCartUpdated(
    private val presenter: CartItemPresenter,
) : (Cart) -> Unit {

    override fun invoke(cart: Cart) {
        presenter.updateCartItemFromCart(cart)
    }

}
