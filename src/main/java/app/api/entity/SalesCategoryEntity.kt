/*
 * Gson model of a titled group of sale products; absent keys keep the empty defaults.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class SalesCategoryEntity(

        @SerializedName("title")
        var title: String = "",
        @SerializedName("products")
        var products: List<ProductEntity> = emptyList()
)
