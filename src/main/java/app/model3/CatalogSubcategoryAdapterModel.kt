/*
 * Models a selectable subcategory row. Its default string id appends "_subcat", so id 5 in
 * category 3 gives "{5}_{3}_subcat" and differs from a product's "{5}_{3}".
 */
package app.model3

import app.catalog3.CatalogItemModel
import app.catalog3.CatalogViewType

data class CatalogSubcategoryAdapterModel(
    val id: Int,
    val categoryId: Int,
    val title: String,
    val isSelected: Boolean,
    val catalogUniqueId: String = "{$id}_{$categoryId}_subcat",
    override val itemCategoryId: Int = categoryId,
    val catalogViewType: CatalogViewType = CatalogViewType.SUBCATEGORY
) : CatalogItemModel {

    override val viewType: CatalogViewType
        get() = catalogViewType

    override val stringId: String
        get() = catalogUniqueId
}
