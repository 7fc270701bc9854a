/*
 * Maps burger menu entities to navigation items in the same order, copying only name and url.
 */
package app.repository

import app.menu.BurgerMenuNavigationItem as BurgerMenuItem
import app.api.menu.BurgerMenuItem as BurgerMenuEntity

internal object ItemListMapper : kotlin.jvm.functions.Function1<List<BurgerMenuEntity>, List<BurgerMenuItem>> {
    override fun invoke(it: List<BurgerMenuEntity>): List<BurgerMenuItem> =
        it.map { BurgerMenuItem(it.name, it.url) }
}
