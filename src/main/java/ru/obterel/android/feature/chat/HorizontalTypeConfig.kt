package ru.obterel.android.feature.chat

import w4.InsetsTypeBuilder

internal object HorizontalTypeConfig : (InsetsTypeBuilder) -> Unit {
    override fun invoke(insetsTypeBuilder: InsetsTypeBuilder) {
        insetsTypeBuilder.consume()
    }
}
