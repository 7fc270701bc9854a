/*
 * Gson request body sending a promo event id with its active flag.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class DeletePromoEventsBody(
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_active")
    val isActive: Boolean
)
