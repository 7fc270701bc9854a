/*
 * Contract each catalog row model fulfils: view type, owning category id and string id.
 */
package app.catalog3

interface CatalogItemModel {
    val viewType: CatalogViewType
    val itemCategoryId: Int
    val stringId: String
}
