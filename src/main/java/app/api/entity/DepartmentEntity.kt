/*
 * Models a department as Gson reads it: coordinates, address, delivery and restaurant flags,
 * discounts, and working hours both as display strings and as raw WorkTimeEntity items.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class DepartmentEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("lat")
    val lat: Double,

    @SerializedName("lon")
    val lng: Double,

    @SerializedName("address")
    val address: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("selfDelivery")
    val isSelfDelivery: Boolean,

    @SerializedName("selfDeliveryAuto")
    val isSelfDeliveryAuto: Boolean,

    @SerializedName("restaurant")
    val isRestaurant: Boolean,

    @SerializedName("selfDeliveryDiscount")
    val selfDeliveryDiscount: Int,

    @SerializedName("restaurantDiscount")
    val restaurantDiscount: Int,

    @SerializedName("workTime2")
    val workTime: List<String>?,

    @SerializedName("workTimeRaw")
    val workTimeRaw: List<WorkTimeEntity>?,

    @SerializedName("isMiniShop") // Мини-магазин.
    val isMini: Boolean?,

    @SerializedName("fullWorkDay") // Круглосуточно.
    val isFullDay: Boolean?
) {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var index: Int = -1 // department index, -1 until assigned
}
