package app.api.entity

import b4.SerializedName

data class SendSmsEntity(
        @SerializedName("retry_after")
        val retryAfter: Int?,
        @SerializedName("retry_seconds")
        val retrySeconds: Int?

)
