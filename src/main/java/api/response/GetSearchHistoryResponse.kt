/*
 * Holds the popular search requests and the user's own requests as plain strings, with the user's
 * list optional.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class GetSearchHistoryResponse(
        @SerializedName("popular_requests")
        val popularRequests: List<String>,

        @SerializedName("user_requests")
        val userRequests: List<String>?
)
