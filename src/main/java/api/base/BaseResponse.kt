package api.base

import api.response.ApiResponse
import com.google.gson.annotations.SerializedName

/** The success flag and error message that replies carry beside their own fields. */
abstract class BaseResponse : ApiResponse {
    @SerializedName("success")
    override val success: Boolean = false

    @SerializedName("error_message")
    override val message: String? = null
}
