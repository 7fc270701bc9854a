/*
 * Configures an InsetsBuilder by calling type with eight flags, only the third true, and
 * MapInsetsTypeConfigurator as the block.
 */
package ru.obterel.android.feature.address.screen.map

import kotlin.jvm.internal.Lambda
import insets.InsetsBuilder as d_2

internal object MapInsetsConfigurator : Lambda<Unit>(1), (d_2) -> Unit {
    override fun invoke(p1: d_2) {
        // Only the position of the true flag differs from MapAltInsetsConfigurator.
        p1.type(
            false, false, true, false,
            false, false, false, false,
            block = MapInsetsTypeConfigurator
        )
    }
}
