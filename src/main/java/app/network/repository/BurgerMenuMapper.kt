/*
 * Flattens every section's item list into one list, keeping section order and then item order
 * within each section.
 */
package app.network.repository

import app.api.menu.BurgerMenuItem
import app.api.menu.BurgerMenuSection

internal object BurgerMenuMapper : (List<BurgerMenuSection>) -> List<BurgerMenuItem> {
    override fun invoke(source: List<BurgerMenuSection>): List<BurgerMenuItem> =
        source.map { it.items }
            .fold(mutableListOf()) { accumulator, items -> accumulator.addAll(items); accumulator }
}
