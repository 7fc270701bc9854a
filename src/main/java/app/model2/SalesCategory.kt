/*
 * Pairs a title with its list of catalog items as one sales category value.
 */
package app.model2

data class SalesCategory(val products: List<CatalogItem>, val title: String)
