package api.response

import app.model.UserBrivoNoEntity
import com.google.gson.annotations.SerializedName

/** user/brivoNo: the user's year in review. */
data class BrivoNoResponse(
    @SerializedName("success")
    override val success: Boolean,
    @SerializedName("error_message")
    override val message: String?,
    @SerializedName("data")
    val review: UserBrivoNoEntity
) : ApiResponse
