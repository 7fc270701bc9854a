/*
 * Gson model of a named sub-city point; the name key fills title and lon fills lng.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class SubcityEntity(
        @SerializedName("name") val title: String,
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lng: Double
)
