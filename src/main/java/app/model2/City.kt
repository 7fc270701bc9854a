/*
 * Describes a city for delivery: its departments, hotline phones, work times, map coordinates and
 * optional subcities, plus limits such as the minimum order amount and an optional free-delivery
 * sum.
 */
package app.model2

import java.util.HashMap

data class City(val id: Int,
                val name: String,
                val subs: MutableList<String>,
                val stringsTitle: HashMap<String, String>?,
                val phonesHotline: MutableList<String>,
                val departments: MutableList<Department>,
                val deliveryMapDay: String?,
                val deliveryMapNight: String?,
                val minDeliveryAmount: Int,
                val workTime: MutableList<WorkTime>,
                val lat: Double,
                val lng: Double,
                val subcities: MutableList<Subcity>?,
                val freeDeliverySum: Double?,
                val hasDelivery: Boolean,
                val currentTime: String?,
                val displayTimeZone: String?
) {
}
