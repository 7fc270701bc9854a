/*
 * Wraps a presenter as a one-argument function that forwards a switch's checked state to its
 * promo-events handler.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import kotlin.jvm.internal.Lambda
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter

// Bound reference to the presenter's onPromoeventsSwitchClick
internal class PromoeventsSwitchFunction(presenter: Any?) : Function1<Boolean, Unit>,
    Lambda<Unit>(1) {
    /**
     * Kept as Any?, so the receiver's type is checked only by the cast inside
     * promoeventsSwitchChanged.
     */
    private val receiver: Any? = presenter

    override fun invoke(p1: Boolean) {
        promoeventsSwitchChanged(p1)
    }

    fun promoeventsSwitchChanged(isChecked: Boolean) {
        (this.receiver as BonusesAndPromocodesPresenter).onPromoeventsSwitchClick(isChecked)
    }
}
