/*
 * Gson request body reporting a log entry with partner, level, message and uuid strings.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class LogInternalServerErrorBody(
    @SerializedName("partner")
    val partner: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("uuid")
    val uuid: String
)
