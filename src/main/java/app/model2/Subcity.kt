/*
 * Named sub-city location with latitude and longitude stored as Double values.
 */
package app.model2

data class Subcity(
    val name: String,
    val lat: Double,
    val lng: Double
)
