package api.body

import com.google.gson.annotations.SerializedName

/** cart/userInfo: the phone the cart's order is for. */
data class AddPhoneToCartBody(
    @SerializedName("phone")
    val phone: String
)
