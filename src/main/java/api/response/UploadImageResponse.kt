package api.response

import com.google.gson.annotations.SerializedName

/** info/feedbackUpload: the id the uploaded photo got. */
data class UploadImageResponse(
    @SerializedName("success")
    override val success: Boolean,
    @SerializedName("error_message")
    override val message: String?,
    @SerializedName("id")
    val id: Int
) : ApiResponse
