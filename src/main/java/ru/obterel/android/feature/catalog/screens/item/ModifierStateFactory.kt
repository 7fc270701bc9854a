/*
 * Returns a new ModifierState on each call, as a parameterless function.
 */
package ru.obterel.android.feature.catalog.screens.item

import modifiers.ModifierState

internal object ModifierStateFactory : () -> ModifierState {
    override fun invoke() = ModifierState()
}
