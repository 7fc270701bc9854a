/*
 * Forwards a two-argument toggle event, a flag and a promo, to the fragment's presenter through
 * activateOrDeletePromo.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import app.discount.Promo
import kotlin.jvm.internal.Lambda
import mapper.BiMapper

internal class PromoToggleAction(val fragment: BonusesAndPromocodesFragment) : BiMapper<Boolean, Promo, Unit>, Lambda<Unit>(2) {
    override fun invoke(p1: Boolean, p2: Promo) {
        togglePromo(p1, p2)
    }

    /**
     * Toggle promo
     */
    fun togglePromo(activate: Boolean, promo: Promo) {
        // Only the promo's id is passed on, not the Promo object itself.
        fragment.presenter.activateOrDeletePromo(activate, promo.id)
    }
}
