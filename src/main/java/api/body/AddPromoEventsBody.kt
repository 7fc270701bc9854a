/*
 * Gson request body that sends the ids of the applied promo events.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class AddPromoEventsBody(
    @SerializedName("promoevents_applied") val applied: List<Int>
)
