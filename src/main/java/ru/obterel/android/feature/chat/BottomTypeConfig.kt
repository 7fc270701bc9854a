/*
 * This is the type block that BottomInsetsConfig passes for the bottom edge, and it calls hide on
 * the builder.
 */
package ru.obterel.android.feature.chat

import insets.InsetsTypeBuilder

internal object BottomTypeConfig : (InsetsTypeBuilder) -> Unit {
    override fun invoke(insetsTypeBuilder: InsetsTypeBuilder) {
        insetsTypeBuilder.hide()
    }
}
