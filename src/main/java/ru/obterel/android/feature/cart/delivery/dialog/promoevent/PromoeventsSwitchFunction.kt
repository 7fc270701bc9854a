package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter

// Bound reference to the presenter's onPromoeventsSwitchClick
internal class PromoeventsSwitchFunction(presenter: Any?) : Function1<Boolean, Unit>,
    FunctionReferenceImpl(1, presenter, BonusesAndPromocodesPresenter::class.java, "onPromoeventsSwitchClick", "onPromoeventsSwitchClick(Z)V", 0) {

    override fun invoke(p1: Boolean) {
        promoeventsSwitchChanged(p1)
    }

    fun promoeventsSwitchChanged(isChecked: Boolean) {
        (this.receiver as BonusesAndPromocodesPresenter).onPromoeventsSwitchClick(isChecked)
    }
}
