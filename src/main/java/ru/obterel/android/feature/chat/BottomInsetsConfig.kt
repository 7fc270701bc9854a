package ru.obterel.android.feature.chat

import w4.InsetsBuilder

internal object BottomInsetsConfig : (InsetsBuilder) -> Unit {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        insetsBuilder.configure(bottom = true, block = BottomTypeConfig)
    }
}
