/*
 * Gson parses an order-cancel reply: a required status string plus optional error and confirmation
 * text.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class CancelOrderResponse(
        @SerializedName("status")
        val status: String,

        @SerializedName("error")
        val error: String?,

        @SerializedName("confirm_message")
        val confirmMessage: String?
)
