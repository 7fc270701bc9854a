/*
 * Gson request body cancelling an order by id, with an optional reason and confirmation flag.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class CancelOrderBody(
        @SerializedName("order_id")
        val id: Int,

        @SerializedName("reason")
        val reason: String?,

        @SerializedName("cancel_confirm")
        val cancelConfirmation: Boolean?
)
