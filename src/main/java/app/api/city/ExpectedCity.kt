package app.api.city

import com.google.gson.annotations.SerializedName

/** A city where delivery is expected to start (cities/list, expected_cities). */
data class ExpectedCity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String
)
