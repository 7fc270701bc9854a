package chatmodel

import com.google.gson.annotations.SerializedName

/** The support chat session the backend opened (chat/start): its id, the visitor token and the room. */
data class ChatInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("rid")
    val rid: String
)
