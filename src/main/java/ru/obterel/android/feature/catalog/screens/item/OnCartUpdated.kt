/*
 * Cart handler that passes each updated cart to the presenter's updateCartItem, the same as
 * OnCartLoaded.
 */
package ru.obterel.android.feature.catalog.screens.item

import app.model2.Cart

internal class OnCartUpdated(
    private val presenter: CartItemPresenter,
) : (Cart) -> Unit {

    override fun invoke(cart: Cart) {
        presenter.updateCartItem(cart)
    }

}
