package ru.obterel.android.feature.chat

import w4.InsetsTypeBuilder

internal object VerticalTypeConfig : (InsetsTypeBuilder) -> Unit {
    override fun invoke(insetsTypeBuilder: InsetsTypeBuilder) {
        insetsTypeBuilder.consume()
    }

}
