/*
 * Gson request body pairing a city id with free-text address.
 */
package api.body

import com.google.gson.annotations.SerializedName

class AddAddressBody(
        @field:SerializedName("city_id") private val cityId: Int,
        @field:SerializedName("address") private val address: String
)
