/*
 * Wraps FragmentOrderRemakeBinding.bind in a function object that maps a view to its binding.
 */
package ru.obterel.android.feature.order.current

import android.view.View
import app.ui.binding.FragmentOrderRemakeBinding

internal object BindingFunction : (View) -> FragmentOrderRemakeBinding {
    override fun invoke(view: View): FragmentOrderRemakeBinding = FragmentOrderRemakeBinding.bind(view)
}
