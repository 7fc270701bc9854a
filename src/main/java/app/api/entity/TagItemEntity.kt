/*
 * Gson model of a tag with an id, a title, a general flag and an optional icon; absent keys keep
 * these defaults.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class TagItemEntity(

        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("title")
        var title: String = "",

        @SerializedName("is_general")
        var isGeneral: Boolean = false,

        @SerializedName("icon")
        var icon: String? = null
)
