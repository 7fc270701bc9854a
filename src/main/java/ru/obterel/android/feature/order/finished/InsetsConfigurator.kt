/*
 * Sets up window insets for the bottom, left and right sides through TypeInsetsConfigurator.
 */
package ru.obterel.android.feature.order.finished

import insets.InsetsBuilder

internal object InsetsConfigurator : (InsetsBuilder) -> Unit {
	override fun invoke(applyInsetter: InsetsBuilder) {
		applyInsetter.configure(
			bottom = true,
			left = true, right = true,
			block = TypeInsetsConfigurator,
		)
	}
}
