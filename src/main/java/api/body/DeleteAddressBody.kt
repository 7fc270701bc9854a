/*
 * Gson request body naming the address id to delete under address_id.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class DeleteAddressBody(
        @SerializedName("address_id")
        val id: Int
)
