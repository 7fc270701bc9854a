/*
 * Gson maps a catalog response holding nullable lists of categories, products and tags.
 */
package app.api.entity

import com.google.gson.annotations.SerializedName

data class CatalogEntity(
    @SerializedName("categories")
    val categories: List<CategoryEntity>?,
    @SerializedName("products")
    val products: List<ProductEntity>?,
    @SerializedName("tags")
    val tags: List<TagItemEntity>?
)
