package api.response

import com.google.gson.annotations.SerializedName

/** user/register: whether the code was sent, and when a new one may be asked for. */
data class SmsSendResponse(
    @SerializedName("success")
    override val success: Boolean,
    @SerializedName("error_message")
    override val message: String?,
    @SerializedName("error_code")
    val code: String?,
    @SerializedName("retry_after")
    val retryAfter: Int?,
    @SerializedName("retry_seconds")
    val retrySeconds: Int?
) : ApiResponse
