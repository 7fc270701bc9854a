/*
 * Marks the bottom edge on an InsetsBuilder and passes BottomTypeConfig as the block that sets
 * that edge's type.
 */
package ru.obterel.android.feature.chat

import insets.InsetsBuilder

internal object BottomInsetsConfig : (InsetsBuilder) -> Unit {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        insetsBuilder.configure(bottom = true, block = BottomTypeConfig)
    }
}
