/*
 * A city entry; isSelected is private but still part of the generated equals, copy and toString.
 */
package app.catalog2

data class CityModel(
    val cityId: Int,
    val name: String,
    private var isSelected: Boolean,
)
