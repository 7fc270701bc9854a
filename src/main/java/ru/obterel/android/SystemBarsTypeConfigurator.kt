package ru.obterel.android

import insets.InsetsTypeBuilder

/**
 * Configures an insets type by calling consume on its builder.
 */
internal object SystemBarsTypeConfigurator : (InsetsTypeBuilder) -> Unit {
    override fun invoke(type: InsetsTypeBuilder) {
        type.consume()
    }
}
