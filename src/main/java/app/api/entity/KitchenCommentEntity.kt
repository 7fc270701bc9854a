/*
 * Gson-mapped kitchen comment: a numeric id and its title.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class KitchenCommentEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String
)
