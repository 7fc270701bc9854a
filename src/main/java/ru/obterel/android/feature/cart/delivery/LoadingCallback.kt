/*
 * Function object that passes the loading flag to the fragment's showLoading method.
 */
package ru.obterel.android.feature.cart.delivery

internal class LoadingCallback(
    private val fragment: CartDeliveryFragment
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.showLoading(loading)
    }
}
