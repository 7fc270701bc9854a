/*
 * Applies each selected inset type to the view as padding.
 */
package ru.obterel.android.feature.order.finished

import insets.InsetsTypeBuilder

internal object TypeInsetsConfigurator : (InsetsTypeBuilder) -> Unit {
	override fun invoke(applyInsetter: InsetsTypeBuilder) {
		applyInsetter.padding()
	}
}
