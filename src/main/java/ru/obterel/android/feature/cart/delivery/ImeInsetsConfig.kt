/*
 * Insets setup that selects the IME inset type and configures it with ImeInsetsTypeConfig.
 */
package ru.obterel.android.feature.cart.delivery

import insets.InsetsBuilder

internal object ImeInsetsConfig : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        builder.type(ime = true, block = ImeInsetsTypeConfig)
    }
}
