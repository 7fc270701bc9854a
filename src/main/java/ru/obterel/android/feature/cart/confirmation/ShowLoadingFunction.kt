/*
 * Adapts the fragment's showLoading into a Boolean callback, passing the flag through unchanged.
 */
package ru.obterel.android.feature.cart.confirmation

internal class ShowLoadingFunction(private val receiver: CartConfirmationFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
       showLoading2(p1)
    }
     fun showLoading2(p0: Boolean) {
        receiver.showLoading(p0)
    }
}
