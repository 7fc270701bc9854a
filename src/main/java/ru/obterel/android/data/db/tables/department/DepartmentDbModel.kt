/*
 * Stored form of a department: its location, pickup and restaurant flags with their discounts, its
 * hours and the city it belongs to.
 */
package ru.obterel.android.data.db.tables.department

import ru.obterel.android.data.db.tables.city.WorkTimeDbModel

/**
 * cityId is the only var, so it can be reassigned after construction; workTime holds the hours as
 * strings and workTimeRaw holds them as models.
 */
class DepartmentDbModel(
    val id: Int,
    val lat: Double,
    val lng: Double,
    val address: String,
    val name: String,
    val isSelfDelivery: Boolean,
    val isSelfDeliveryAuto: Boolean,
    val isRestaurant: Boolean,
    val selfDeliveryDiscount: Int,
    val restaurantDiscount: Int,
    val workTime: List<String>?,
    val workTimeRaw: List<WorkTimeDbModel>?,
    var cityId: Int,
    val isMini: Boolean,
    val isFullDay: Boolean
) {
    companion object
}
