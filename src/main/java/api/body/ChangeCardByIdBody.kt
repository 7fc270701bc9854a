/*
 * Gson request body identifying a card by its id alone.
 */
package api.body

import com.google.gson.annotations.SerializedName

data class ChangeCardByIdBody(
    @SerializedName("id")
    val id: Int
)
