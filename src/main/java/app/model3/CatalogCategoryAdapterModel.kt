/*
 * Models a category row in the catalog list. Its string id defaults to the bare id, so id 7 gives
 * "7", and its category id defaults to its own id.
 */
package app.model3

import app.catalog3.CatalogItemModel
import app.catalog3.CatalogViewType

data class CatalogCategoryAdapterModel(
    val id: Int,
    val title: String,
    val catalogUniqueId: String = "$id",
    override val itemCategoryId: Int = id ,
    val catalogViewType: CatalogViewType = CatalogViewType.CATEGORY
) : CatalogItemModel {
    override val viewType: CatalogViewType
        get() = catalogViewType

    override val stringId: String
        get() = catalogUniqueId
}
