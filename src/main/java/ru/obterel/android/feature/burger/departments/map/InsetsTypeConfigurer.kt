/*
 * Applies the configured inset type to the view as padding.
 */
package ru.obterel.android.feature.burger.departments.map

import insets.InsetsTypeBuilder as c_2

object InsetsTypeConfigurer : (c_2) -> Unit {

    fun configure(b: c_2) {
        b.padding()
    }

    override fun invoke(b: c_2) = configure(b)
}
