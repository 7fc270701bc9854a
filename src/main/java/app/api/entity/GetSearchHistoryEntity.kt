/*
 * Maps a search-history response: popular queries plus the user's own queries, which may be null.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class GetSearchHistoryEntity(
    @SerializedName("popular_requests")
    val popularRequests: List<String>,

    @SerializedName("user_requests")
    val userRequests: List<String>?
)
