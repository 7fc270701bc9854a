/*
 * Marks the left edge on an InsetsBuilder and passes HorizontalTypeConfig as the block that sets
 * that edge's type.
 */
package ru.obterel.android.feature.chat

import insets.InsetsBuilder

internal object HorizontalInsetsConfig : (InsetsBuilder) -> Unit {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        insetsBuilder.configure(left = true, block = HorizontalTypeConfig)
    }
}
