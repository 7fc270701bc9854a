/*
 * Configures an InsetsBuilder to apply navigation bar insets as view padding.
 */
package ru.obterel.android.feature.order.current

import insets.InsetsBuilder

internal object InsetsConfigurerAlt : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        builder.type(navigationBars = true) { padding() }
    }
}
