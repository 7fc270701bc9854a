/*
 * Gson request body looking up an address from coordinates, with optional city id and
 * price-estimate flag.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class GetAddressBody(
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("city_id")
        val cityId: Int?,
        @SerializedName("estimate_price")
        val estimatePrice: Boolean?
)
