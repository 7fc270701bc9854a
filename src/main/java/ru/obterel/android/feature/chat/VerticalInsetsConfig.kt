package ru.obterel.android.feature.chat

import w4.InsetsBuilder

internal object VerticalInsetsConfig : (InsetsBuilder) -> Unit {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        insetsBuilder.configure(top = true, block = VerticalTypeConfig)
    }
}
