package app.api.entity

import b4.SerializedName

data class SalesCategoryEntity(

        @SerializedName("title")
        var title: String = "",
        @SerializedName("products")
        var products: List<ProductEntity> = emptyList()
)
