/*
 * Maps one city record from JSON: the city's hotline phones, departments, day and night delivery
 * maps, minimum and free-delivery sums, work times, coordinates and dependent places. As a data
 * class it gets equals, hashCode, copy and componentN from its constructor properties.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys, such as sub to subs, departments to restaurants,
 * deliveryMap2 to deliveryMapDay, lon to lng and dependentLoc to subcities. Renaming a property
 * leaves parsing as it is, but editing an annotation changes which key is read.
 */
data class CityEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("sub")
    val subs: List<String?>,
    @SerializedName("strings")
    val strings: HashMap<String, String?>?,
    @SerializedName("phonesHotline")
    val phonesHotline: List<String?>?,
    @SerializedName("departments")
    val restaurants: List<DepartmentEntity?>?,
    @SerializedName("deliveryMap2")
    val deliveryMapDay: String?,
    @SerializedName("deliveryMapNight")
    val deliveryMapNight: String?,
    @SerializedName("minDeliverySum")
    val minDeliveryAmount: Int,
    @SerializedName("workTime")
    val workTime: List<WorkTimeEntity?>?,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lng: Double,
    @SerializedName("dependentLoc")
    val subcities: List<SubcityEntity>,
    @SerializedName("freeDeliverySum")
    val freeDeliverySum: Double?,
    @SerializedName("hasDelivery")
    val hasDelivery: Boolean?,
    @SerializedName("currentTime")
    val currentTime: String?,
    @SerializedName("display_time_zone")
    val displayTimeZone: String?,
)
