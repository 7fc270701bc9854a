/*
 * Gson body reporting that a user received a push message, with both ids sent as strings.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class SendReceivedPushNotificationBody(
    @SerializedName("user_id") val userId: String,
    @SerializedName("message_id") val messageId: String
)
