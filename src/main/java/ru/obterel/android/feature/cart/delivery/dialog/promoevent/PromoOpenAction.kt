/*
 * Turns a promo into a call that shows it on the given fragment, always passing false as the
 * second argument.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import app.discount.Promo
import kotlin.jvm.internal.Lambda

internal class PromoOpenAction(val fragment: BonusesAndPromocodesFragment) : Lambda<Unit>(1), Function1<Promo, Unit> {

    override fun invoke(p1: Promo) {
        openPromo(p1)
    }

    fun openPromo(promo: Promo) {
        fragment.showPromo(promo, false)
    }
}
