/*
 * Search outcome carrying catalog items and categories as two independent lists.
 */
package app.model2

data class SearchResult(val items: List<CatalogItem>, val categories: List<Category>)
