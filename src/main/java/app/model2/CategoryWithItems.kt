/*
 * Groups a category's identity with its catalog items and tags, both in mutable lists.
 */
package app.model2

data class CategoryWithItems(val id: Int,
                             val parentId: Int,
                             val title: String,
                             val isSortOrderAsRating: Boolean,
                             val items: MutableList<CatalogItem>,
                             val categoryTags: MutableList<TagItem>) {

}
