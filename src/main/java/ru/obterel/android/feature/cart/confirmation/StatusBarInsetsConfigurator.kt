/*
 * Configures an insets builder with only the third of eight type flags enabled and calls consume
 * in its block; invoke just delegates to applyInsets.
 */
package ru.obterel.android.feature.cart.confirmation

import insets.InsetsBuilder

internal object StatusBarInsetsConfigurator : (InsetsBuilder) -> Unit {
    override fun invoke(p1: InsetsBuilder) {
        applyInsets(p1)
    }

    fun applyInsets(p0: InsetsBuilder) {
        p0.type(
            false,
            false,
            true,
            false,
            false,
            false,
            false,
            false
        ) {
            consume()
        }
    }
}
