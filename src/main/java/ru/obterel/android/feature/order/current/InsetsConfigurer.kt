/*
 * Configures an InsetsBuilder to apply status bar insets as padding.
 */
package ru.obterel.android.feature.order.current

import insets.InsetsBuilder

internal object InsetsConfigurer : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        builder.type(statusBars = true) { padding() }
    }
}
