package chatmodel

import com.google.gson.annotations.SerializedName

/** Where the support chat's WebSocket lies ([url]) and the key/value pair it is opened with. */
data class ChatConfig(
    @SerializedName("url")
    val url: String,
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?
)
