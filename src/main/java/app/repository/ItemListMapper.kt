package app.repository

import app.menu.BurgerMenuItem
import menudto.BurgerMenuEntity

internal object ItemListMapper : kotlin.jvm.functions.Function1<List<BurgerMenuEntity>, List<BurgerMenuItem>> {
    override fun invoke(it: List<BurgerMenuEntity>): List<BurgerMenuItem> =
        it.map { BurgerMenuItem(it.name, it.url) }
}
