/*
 * Row kinds a CatalogItemModel reports through its viewType property.
 */
package app.catalog3

enum class CatalogViewType {
    CATEGORY,
    ITEM,
    NEW,
    HORIZONTAL,
    SUBCATEGORY,
    BANNER_CARD,
}
