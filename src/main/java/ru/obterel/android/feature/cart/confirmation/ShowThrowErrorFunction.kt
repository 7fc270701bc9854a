/*
 * Adapts a payment view's showThrowError into a throwable callback, so each received error is
 * handed to that view.
 */
package ru.obterel.android.feature.cart.confirmation

import app.cart.confirmation.PaymentView

internal class ShowThrowErrorFunction (private val receiver: PaymentView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        showThrowError2(p1)
    }

    fun showThrowError2(p0: Throwable) {
        receiver.showThrowError(p0)
    }
}
