/*
 * Gson reply to an SMS send request that carries two nullable retry timing values.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class SendSmsEntity(
        @SerializedName("retry_after")
        val retryAfter: Int?,
        @SerializedName("retry_seconds")
        val retrySeconds: Int?

)
