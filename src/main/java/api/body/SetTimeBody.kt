/*
 * Gson body with a desired time string and a check_stop string, both nullable.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class SetTimeBody(
    @SerializedName("desired_time") val date: String?,
    @SerializedName("check_stop") val checkStop: String?
)
