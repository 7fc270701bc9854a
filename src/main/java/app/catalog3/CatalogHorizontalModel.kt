package app.catalog3

import app.model3.MainCatalogAdapterModel

data class CatalogHorizontalModel(
    val catalog: MainCatalogAdapterModel,
    val isNewCategory: Boolean,
    override val itemCategoryId: Int = catalog.category.id
) : CatalogItemModel {

    // New and regular categories both use the NEW view type
    override val viewType: CatalogViewType
        get() = if (isNewCategory) {
            CatalogViewType.NEW
        } else CatalogViewType.NEW
    override val stringId: String
        get() = catalog.category.id.toString()
}
