package app.api.entity

import com.google.gson.annotations.SerializedName

data class AuthEntity(
    @SerializedName("token")
    val token: String?,
    @SerializedName(value = "userInfo", alternate = ["user_info"])
    val entity: UserEntity
) {
    /** The user the reply carries, under the name the session repository reads. */
    val user: UserEntity get() = entity
}
