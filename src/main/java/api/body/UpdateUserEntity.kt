/*
 * Gson body for updating a user's profile; every field is nullable, and all fields except email
 * are var so callers can change them after construction.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class UpdateUserEntity(
    @SerializedName("email") val email: String?,
    @SerializedName("sex") var sex: Int?,
    @SerializedName("name") var name: String?,
    @SerializedName("birthdate" ) var birthdate: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("subscribe_sms") var subscribeSms: Boolean?,
    @SerializedName("subscribe_email" ) var subscribeEmail: Boolean?
)
