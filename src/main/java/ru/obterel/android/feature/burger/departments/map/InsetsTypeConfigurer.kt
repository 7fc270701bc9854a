package ru.obterel.android.feature.burger.departments.map

import w4.c_2

object InsetsTypeConfigurer : (c_2) -> Unit {

    fun configure(b: c_2) {
        c_2.h(b, false, 1, null)
    }

    override fun invoke(b: c_2) = configure(b)
}
