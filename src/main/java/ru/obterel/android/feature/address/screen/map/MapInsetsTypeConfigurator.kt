/*
 * Calls padding, with no arguments, on the InsetsTypeBuilder that MapInsetsConfigurator passes in.
 */
package ru.obterel.android.feature.address.screen.map

import kotlin.jvm.internal.Lambda
import insets.InsetsTypeBuilder as c_2

internal object MapInsetsTypeConfigurator : Lambda<Unit>(1), (c_2) -> Unit {
    override fun invoke(p1: c_2) {
        p1.padding()
    }
}
