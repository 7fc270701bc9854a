/*
 * Function object that forwards the promo input's IME overlap amount to the fragment.
 */
package ru.obterel.android.feature.cart.delivery

internal class PromoImeOverlapCallback(
    private val fragment: CartDeliveryFragment
) : (Int) -> Unit {
    override fun invoke(overlap: Int) {
        fragment.onPromoInputImeOverlapping(overlap)
    }
}
