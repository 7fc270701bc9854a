/*
 * Gson reads a success flag, optional longitude and latitude into lng and lat, and optional error
 * text.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class GetCoordinatesResponse(
        @SerializedName("success")
        val success: Boolean,

        @SerializedName("longitude")
        val lng: Double?,

        @SerializedName("latitude")
        val lat: Double?,

        @SerializedName("error")
        val error: String?
)
