package ru.obterel.android.feature.order.finished

import insets.InsetsBuilder

internal object InsetsConfigurator : (InsetsBuilder) -> Unit {
	override fun invoke(applyInsetter: InsetsBuilder) {
		applyInsetter.build(
			bottom = true,
			sideSystemBars = true,
			typeMask = TypeInsetsConfigurator,
		)
	}
}
