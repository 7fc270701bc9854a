/*
 * Marks the top edge on an InsetsBuilder and passes VerticalTypeConfig as the block that sets that
 * edge's type.
 */
package ru.obterel.android.feature.chat

import insets.InsetsBuilder

internal object VerticalInsetsConfig : (InsetsBuilder) -> Unit {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        insetsBuilder.configure(top = true, block = VerticalTypeConfig)
    }
}
