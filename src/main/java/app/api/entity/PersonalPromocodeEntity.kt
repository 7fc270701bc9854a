package app.api.entity

import com.google.gson.annotations.SerializedName

/** One of the user's personal promo codes (user_promocode). */
data class PersonalPromocodeEntity(
    @SerializedName("code")
    val code: String
)
