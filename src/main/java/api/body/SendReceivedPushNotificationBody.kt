package api.body

import b4.c_2

data class SendReceivedPushNotificationBody(
    @c_2("user_id") val userId: String,
    @c_2("message_id") val messageId: String
)
