package ru.obterel.android.feature.chat

import dev.chrisbanes.insetter.InsetterDsl

internal object BottomInsetsConfig : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.configure(bottom = true, block = BottomTypeConfig)
    }
}
