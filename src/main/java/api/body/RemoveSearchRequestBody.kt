package api.body

import com.google.gson.annotations.SerializedName

/** menu/removeSearchRequest: the search to take off the user's history. */
data class RemoveSearchRequestBody(
    @SerializedName("request")
    val request: String
)
