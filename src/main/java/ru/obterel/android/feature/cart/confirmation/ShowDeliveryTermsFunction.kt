/*
 * Wraps a payment view as a cart callback that opens the delivery terms dialog for the given cart.
 */
package ru.obterel.android.feature.cart.confirmation

import app.cart.confirmation.PaymentView
import app.model2.Cart

internal class ShowDeliveryTermsFunction(private val receiver: PaymentView) : (Cart) -> Unit {
    override fun invoke(p1: Cart) {
        showDeliveryTerms(p1)
    }

    fun showDeliveryTerms(p0: Cart) {
        receiver.showDeliveryTermsDialog(p0)
    }
}
