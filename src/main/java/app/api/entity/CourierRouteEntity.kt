/*
 * Models a courier route response as Gson reads it by the SerializedName keys: the server time,
 * the courier and order location lists, and an optional routing URL and type.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class CourierRouteEntity(
    @SerializedName("server_time") val serverTime: Long,
    @SerializedName("locations") val courierLocations: List<LocationEntity>,
    @SerializedName("order_locations") val orderLocations: List<LocationEntity>,
    @SerializedName("routing_url") val routingUrl: String?,
    @SerializedName("type") val routingType: String?,
) {

    /**
     * Both location lists use this shape; accuracy, time and completion are nullable because a
     * point may lack them.
     */
    data class LocationEntity(
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("accuracy") val accuracy: Float?,
        @SerializedName("time") val time: Long?,
        @SerializedName("is_complete") val isComplete: Boolean?,
    )
}
