/*
 * Exposes a fragment's marginHorizontal as a no-argument function, reading the current value on
 * each invoke.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import kotlin.jvm.internal.Lambda

internal class MarginHorizontalGetter(fragment: Any?): Function0<Int>,
        Lambda<Int>(0) {
    private val receiver: Any? = fragment

    override fun invoke(): Int {
        return (this.receiver as BonusesAndPromocodesFragment).marginHorizontal
    }

}
