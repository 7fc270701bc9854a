/*
 * Sets up insets so that navigation bar insets apply, and hands the setup for that type to
 * InsetsTypeConfigurer.
 */
package ru.obterel.android.feature.burger.departments.map

import insets.InsetsBuilder as d_2

object InsetsConfigurer : (d_2) -> Unit {

    fun configure(b: d_2) {
        b.type(navigationBars = true, block = InsetsTypeConfigurer)
    }

    override fun invoke(b: d_2) = configure(b)
}
