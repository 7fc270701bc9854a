/*
 * Inset type setup that calls padding on the builder it receives.
 */
package ru.obterel.android.feature.cart.delivery

import insets.InsetsTypeBuilder

internal object SystemBarsInsetsTypeConfig : (InsetsTypeBuilder) -> Unit {
    override fun invoke(builder: InsetsTypeBuilder) {
        builder.padding()
    }
}
