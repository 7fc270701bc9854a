/*
 * Gson parses a success flag and an optional list of address suggestions from "result".
 */
package api.response

import app.api.entity.GeoAddressEntity
import com.google.gson.annotations.SerializedName

data class GetSuggestionsResponse(
        @SerializedName("success")
        val success: Boolean,

        @SerializedName("result")
        val result: List<GeoAddressEntity>?
)
