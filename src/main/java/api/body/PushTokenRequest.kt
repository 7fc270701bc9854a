package api.body

import com.google.gson.annotations.SerializedName

/** user/push: the device's push token, whether pushes are wanted and the push service ("gms"). */
data class PushTokenRequest(
    @SerializedName("push_token")
    val pushToken: String,
    @SerializedName("push_subscribed")
    val pushSubscribed: Boolean,
    @SerializedName("push_service")
    val pushService: String
)
