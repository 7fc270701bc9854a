/*
 * Gson parses a courier-route reply: a success flag, an optional route, and optional error text
 * from "error_message".
 */
package api.response

import app.api.entity.CourierRouteEntity
import com.google.gson.annotations.SerializedName

data class CourierRouteResponse(
        @SerializedName("success")
        val isSuccess: Boolean,

        @SerializedName("route")
        val route: CourierRouteEntity?,

        @SerializedName("error_message")
        val errorMessage: String?
)
