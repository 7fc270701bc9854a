package ru.obterel.android.feature.chat

import dev.chrisbanes.insetter.InsetterDsl

internal object HorizontalInsetsConfig : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.configure(left = true, block = HorizontalTypeConfig)
    }
}
