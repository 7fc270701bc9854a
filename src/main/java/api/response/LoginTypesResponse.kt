package api.response

import com.google.gson.annotations.SerializedName

/** user/getAvailableRegisterTypes: the ways the user may log in. */
data class LoginTypesResponse(
    @SerializedName("types")
    val loginTypes: List<String>
)
