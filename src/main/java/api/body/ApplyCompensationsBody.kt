/*
 * Gson request body listing the ids of compensations to apply.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class ApplyCompensationsBody(
        @SerializedName("compensations")
        val compensations: List<Int>
)
