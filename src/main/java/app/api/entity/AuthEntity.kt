package app.api.entity

import com.google.gson.annotations.SerializedName

data class AuthEntity(
    @SerializedName("token")
    val token: String?,
    @SerializedName(value = "userInfo", alternate = ["user_info"])
    val entity: UserEntity
)
