/*
 * Gson parses an authentication reply into a success flag, an optional token and error text, and
 * user data read from either "userInfo" or "user_info".
 */
package api.response

import app.api.entity.UserEntity
import com.google.gson.annotations.SerializedName

data class AuthResponse(
        @SerializedName("success")
        val success: Boolean,

        @SerializedName("token")
        val token: String?,

        @SerializedName(value = "userInfo", alternate = ["user_info"])
        val entity: UserEntity?,

        @SerializedName("error_message")
        val errorMessage: String?
)
