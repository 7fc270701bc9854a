/*
 * Gson-mapped info page with an integer id, a title and content text.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class InfoPageEntity(

    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("content")
    val content: String
)
