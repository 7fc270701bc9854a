/*
 * A named point with coordinates, kept inside a city's subcities list.
 */
package ru.obterel.android.data.db.tables.city

data class SubcityDbModel(
    val title: String,
    val lat: Double,
    val lng: Double
)
