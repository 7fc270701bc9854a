/*
 * Configures an insets type by calling consume on its builder.
 */
package ru.obterel.android

import insets.InsetsTypeBuilder

internal object NavigationBarTypeConfigurator : (InsetsTypeBuilder) -> Unit {
    override fun invoke(type: InsetsTypeBuilder) {
        type.consume()
    }
}
