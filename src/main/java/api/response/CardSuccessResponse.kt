/*
 * Carries a card operation's success flag and the server's optional "error_message" text.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class CardSuccessResponse(
        @SerializedName("success")
        val success: Boolean,

        @SerializedName("error_message")
        val message: String?
)
