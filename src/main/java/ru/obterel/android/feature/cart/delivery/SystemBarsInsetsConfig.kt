/*
 * Insets setup that selects the system bars inset type and configures it with
 * SystemBarsInsetsTypeConfig.
 */
package ru.obterel.android.feature.cart.delivery

import insets.InsetsBuilder

internal object SystemBarsInsetsConfig : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        builder.type(systemBars = true, block = SystemBarsInsetsTypeConfig)
    }
}
