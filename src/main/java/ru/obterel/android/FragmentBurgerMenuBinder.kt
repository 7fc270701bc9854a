/*
 * Function object that binds an existing View to its navigation drawer view binding.
 */
package ru.obterel.android

import android.view.View
import app.ui.binding.NavigationDrawerBinding as FragmentBurgerMenuBinding

internal object FragmentBurgerMenuBinder : (View) -> FragmentBurgerMenuBinding {
    override fun invoke(v: View): FragmentBurgerMenuBinding {
        return FragmentBurgerMenuBinding.bind((v))
    }
}
