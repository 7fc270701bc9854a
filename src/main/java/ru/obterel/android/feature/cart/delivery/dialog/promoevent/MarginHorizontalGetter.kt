package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MarginHorizontalGetter(fragment: Any?): Function0<Int>,
        FunctionReferenceImpl(0, fragment, BonusesAndPromocodesFragment::class.java, "getMarginHorizontal", "getMarginHorizontal()I", 0) {

    override fun invoke(): Int {
        return (this.receiver as BonusesAndPromocodesFragment).marginHorizontal
    }

}
