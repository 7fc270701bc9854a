/*
 * Wraps a fragment as a no-argument function that returns getViewTypeFromArguments, so the lookup
 * runs on each invoke rather than at construction.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import kotlin.jvm.internal.Lambda

internal class ViewTypeGetter(fragment: Any?): Function0<BonusesAndPromocodesFragment.ViewType>,
    Lambda<BonusesAndPromocodesFragment.ViewType>(0) {
    private val receiver: Any? = fragment

    override fun invoke(): BonusesAndPromocodesFragment.ViewType {
        return (this.receiver as BonusesAndPromocodesFragment).getViewTypeFromArguments()
    }

}
