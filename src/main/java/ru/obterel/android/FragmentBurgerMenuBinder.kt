package ru.obterel.android

import android.view.View
import databinding.FragmentBurgerMenuBinding

internal object FragmentBurgerMenuBinder : (View) -> FragmentBurgerMenuBinding {
    override fun invoke(v: View): FragmentBurgerMenuBinding {
        return FragmentBurgerMenuBinding.bind((v))
    }
}
