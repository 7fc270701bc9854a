/*
 * Gson request body wrapping a single id under the id key.
 */
package api.body

import com.google.gson.annotations.SerializedName

class IdBody(
        @field:SerializedName("id") private val id: Int
)
