/*
 * Function object that asks the cart view to show a dialog for the given cart.
 */
package ru.obterel.android.feature.cart.delivery

import app.cart.ui.CartView
import app.model2.Cart

internal class DeliveryTermsCallback(private val view: CartView) : (Cart) -> Unit {
    override fun invoke(cart: Cart) {
        view.showCartDialog(cart)
    }
}
