package ru.obterel.android.feature.burger.departments.map

import w4.d_2

object InsetsConfigurer : (d_2) -> Unit {

    fun configure(b: d_2) {
        d_2.d(b, false, true, false, false, false, false, false, false, InsetsTypeConfigurer, 253, null)
    }

    override fun invoke(b: d_2) = configure(b)
}
