/*
 * Gson request body that sends one promo code string.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class AddPromocodeBody(
    @SerializedName("promocode") val promocode: String
)
