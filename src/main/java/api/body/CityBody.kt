package api.body

import com.google.gson.annotations.SerializedName

/** cart/city: the city the cart is for. */
data class CityBody(
    @SerializedName("city_id")
    val id: Int
)
