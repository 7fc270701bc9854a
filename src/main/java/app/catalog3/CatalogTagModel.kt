/*
 * Catalog row holding a category's subcategory tags, always rendered as SUBCATEGORY.
 */
package app.catalog3

import app.model3.CatalogSubcategoryAdapterModel

data class CatalogTagModel(
    val categoryId: Int,
    val tags: List<CatalogSubcategoryAdapterModel>,
    override val itemCategoryId: Int = categoryId
) : CatalogItemModel {
    override val viewType: CatalogViewType
        get() = CatalogViewType.SUBCATEGORY
    /**
     * Digits are joined without a separator: category 12 with 3 tags gives "123".
     */
    override val stringId: String
        get() = "$categoryId${tags.size}"
}
