/*
 * This is the type block that VerticalInsetsConfig passes for the top edge, and like the left-edge
 * block it calls consume.
 */
package ru.obterel.android.feature.chat

import insets.InsetsTypeBuilder

internal object VerticalTypeConfig : (InsetsTypeBuilder) -> Unit {
    override fun invoke(insetsTypeBuilder: InsetsTypeBuilder) {
        insetsTypeBuilder.consume()
    }

}
