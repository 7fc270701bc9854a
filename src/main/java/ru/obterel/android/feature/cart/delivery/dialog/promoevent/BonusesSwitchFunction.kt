/*
 * Wraps a presenter as a one-argument function that forwards a switch's checked state to its
 * bonuses handler.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import kotlin.jvm.internal.Lambda
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter

// Bound reference to the presenter's onBonusesSwitchClick
internal class BonusesSwitchFunction(presenter: Any?) : Function1<Boolean, Unit>,
    Lambda<Unit>(1) {
    private val receiver: Any? = presenter

    override fun invoke(p1: Boolean) {
        bonusesSwitchChanged(p1)
    }

    /**
     * The cast to the presenter type happens on each call, not at construction.
     */
    fun bonusesSwitchChanged(isChecked: Boolean) {
        (this.receiver as BonusesAndPromocodesPresenter).onBonusesSwitchClick(isChecked)
    }
}
