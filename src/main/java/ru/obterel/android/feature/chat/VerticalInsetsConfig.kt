package ru.obterel.android.feature.chat

import dev.chrisbanes.insetter.InsetterDsl

internal object VerticalInsetsConfig : (InsetterDsl) -> Unit {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.configure(top = true, block = VerticalTypeConfig)
    }
}
