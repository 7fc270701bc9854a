/*
 * Turns an inflated view into its ChatBinding, which is imported here under the name
 * FragmentMessagesBinding, by passing the view to bind.
 */
package ru.obterel.android.feature.chat

import android.view.View
import app.ui.binding.ChatBinding as FragmentMessagesBinding

internal object ViewBindingFunction : (View) -> FragmentMessagesBinding {

    override fun invoke(view: View): FragmentMessagesBinding {
        return FragmentMessagesBinding.bind(view)
    }

}
