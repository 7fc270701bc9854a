/*
 * Gson request body submitting a phone number and SMS code, with push-notification token,
 * subscription flag and service name. Optional ext connection data can go with it.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class CheckSmsBody(
        @SerializedName("phone")
        val phone: String,
        @SerializedName("code")
        val code: String?,
        @SerializedName("ext")
        var socketInfo: Ext?,
        @SerializedName("push_token")
        val token: String?,
        @SerializedName("push_subscribed")
        val pushSubscribed: Boolean,
        @SerializedName("push_service")
        val pushService: String
) {
    /**
     * Serialized under "ext". The user id uses the camelCase key externalUserId, while other keys
     * are snake_case.
     */
    data class Ext(
            @SerializedName("phone")
            var phone: String,
            @SerializedName("hash")
            var hash: String,
            @SerializedName("transport")
            var transport: String,
            @SerializedName("externalUserId")
            var userId: Long
    )
}
