package ru.obterel.android

import insets.InsetsBuilder

/**
 * Insets setup that selects the navigation bars type and passes it to SystemBarsTypeConfigurator.
 */
internal object SystemBarsInsetsApplier : (InsetsBuilder) -> Unit {
    override fun invoke(insets: InsetsBuilder) {
        insets.type(
            navigationBars = true,
            block = SystemBarsTypeConfigurator
        )
    }
}
