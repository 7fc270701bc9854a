/*
 * Gson request body sending a city id and address text, optionally with coordinates.
 */
package api.body

import com.google.gson.annotations.SerializedName

class AddAddressGeoBody(
        @field:SerializedName("city_id") private val cityId: Int,
        @field:SerializedName("address") private val address: String,
        @field:SerializedName("latitude") private val lat: Double?,
        @field:SerializedName("longitude") private val lng: Double?
)
