/*
 * Stored form of a city: coordinates, phone numbers, delivery settings and opening hours. Its list
 * and map fields are the kinds that CityConverters writes as JSON.
 */
package ru.obterel.android.data.db.tables.city

/**
 * The nullable fields may be absent, while the list fields are non-null and match converters that
 * read null back as empty.
 */
class CityDbModel(
    val id: Int,
    val name: String,
    val subs: List<String>,
    val strings: HashMap<String, String>?,
    val phonesHotline: List<String>,
    val deliveryMap: String?,
    val deliveryMapNight: String?,
    val minimumAmount: Int,
    val workTime: List<WorkTimeDbModel>,
    val lat: Double,
    val lng: Double,
    val subcities: List<SubcityDbModel>,
    val freeDeliverySum: Double?,
    val hasDelivery: Boolean,
    val currentTime: String?,
    val displayTimeZone: String?
) {
    companion object
}
