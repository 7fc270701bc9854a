package ru.obterel.android.feature.chat

import w4.InsetsTypeBuilder

internal object BottomTypeConfig : (InsetsTypeBuilder) -> Unit {
    override fun invoke(insetsTypeBuilder: InsetsTypeBuilder) {
        insetsTypeBuilder.hide()
    }
}
