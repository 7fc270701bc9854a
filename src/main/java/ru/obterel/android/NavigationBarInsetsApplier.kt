/*
 * Insets setup that selects the navigation bars type and passes it to
 * NavigationBarTypeConfigurator.
 */
package ru.obterel.android

import insets.InsetsBuilder

internal object NavigationBarInsetsApplier : (InsetsBuilder) -> Unit {
    override fun invoke(insets: InsetsBuilder) {
        insets.type(
            navigationBars = true,
            block = NavigationBarTypeConfigurator
        )
    }
}
