/*
 * Groups one category with its subcategory rows, its product rows and an optional banner card.
 */
package app.model3

data class MainCatalogAdapterModel(
    val category: CatalogCategoryAdapterModel,
    val subcategories: List<CatalogSubcategoryAdapterModel>,
    val products: List<CatalogItemAdapterModel>,
    val bannerCard: CatalogItemAdapterModel?
)
