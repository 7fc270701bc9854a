/*
 * Gson model of a promo page; keys absent from the JSON keep these defaults.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class PromoPageEntity(

        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("image_url")
        var image: String? = null,
        @SerializedName("title")
        var title: String = ""
)
