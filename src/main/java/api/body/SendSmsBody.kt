/*
 * Gson body asking for an SMS to a phone number for a verify type; bonus_register defaults to
 * false.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class SendSmsBody(
    @SerializedName("phone") val phone: String,
    @SerializedName("verify_type") val verifyType: String,
    @SerializedName("bonus_register") val bonus: Boolean = false
)
