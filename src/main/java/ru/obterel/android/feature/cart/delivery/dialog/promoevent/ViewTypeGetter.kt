package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ViewTypeGetter(fragment: Any?): Function0<BonusesAndPromocodesFragment.ViewType>,
    FunctionReferenceImpl(0, fragment, BonusesAndPromocodesFragment::class.java, "getViewTypeFromArguments", "getViewTypeFromArguments()Lru/obterel/android/feature/cart/delivery/dialog/promoevent/BonusesAndPromocodesFragment\$ViewType;", 0) {

    override fun invoke(): BonusesAndPromocodesFragment.ViewType {
        return (this.receiver as BonusesAndPromocodesFragment).getViewTypeFromArguments()
    }

}
