/*
 * Immutable department record holding its location, service flags, discounts, and work hours both
 * as display strings and as raw WorkTime entries.
 */
package app.model2

data class Department(
    val id: Int,
    val cityId: Int,
    val lat: Double,
    val lng: Double,
    val addressString: String,
    val name: String,
    val isSelf: Boolean,
    val isSelfCar: Boolean,
    val isRestaurant: Boolean,
    val selfDiscount: Int,
    val restaurantDiscount: Int,
    val workTime: List<String>,
    val workTimeRaw: List<WorkTime>,
    val isMini: Boolean,
    val isFullDay: Boolean
)
