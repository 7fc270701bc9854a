/*
 * Gson request body submitting a rating with name, text and optional attached file ids.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class FeedbackBody(
        @SerializedName("rating")
        val rating: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("file_ids")
        private val ids: IntArray?
)
