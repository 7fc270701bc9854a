/*
 * Exposes DialogCartItemBinding.bind as a function object, for code that needs a View-to-binding
 * function.
 */
package ru.obterel.android.feature.catalog.screens.item

import android.view.View
import databinding.DialogCartItemBinding

internal object DialogCartItemBindingFunction : (View) -> DialogCartItemBinding {
    override fun invoke(view: View): DialogCartItemBinding {
        return DialogCartItemBinding.bind(view)
    }
}
