package api.response

import com.google.gson.annotations.SerializedName

/** A reply with no data: success, or the error message. */
data class MessageResponse(
    @SerializedName("success")
    override val success: Boolean,
    @SerializedName("error_message")
    override val message: String?
) : ApiResponse
