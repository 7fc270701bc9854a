/*
 * Groups products under the categories they belong to and maps each non-empty group into a
 * CategoryWithItems. mapCategories first picks the tag list, then filters products by category id
 * and passes each category to buildCategory. buildCategory maps the items through
 * CatalogItemEntityMapper. A product listed in several categories is mapped once for each of them.
 */
package app.catalog

import app.api.entity.CategoryEntity
import app.api.entity.ProductEntity
import app.api.entity.TagItemEntity
import app.model2.CategoryWithItems

class CategoryListMapper(
    private val catalogItemEntityMapper: dagger.Lazy<CatalogItemEntityMapper>,
    private val categoryEntityMapper: dagger.Lazy<CategoryEntityMapper>,
) {

    /**
     * Scans every product for each category. Products with null or empty categoriesIds never
     * match, and null input gives an empty list.
     */
    private fun filterItemsByCategory(categoryId: Int, items: List<ProductEntity>?): List<ProductEntity> {
        if (items != null) {
            val result = mutableListOf<ProductEntity>()
            items.forEach { item ->
                val categoriesIds = item.categoriesIds
                if (categoriesIds != null && categoriesIds.isNotEmpty()) {
                    categoriesIds.any { categoryId == it }.let { if (it) result.add(item) }
                }
            }
            return result
        } else return emptyList()
    }

    private fun buildCategory(
        category: CategoryEntity,
        items: List<ProductEntity>,
        tags: List<TagItemEntity>
    ): CategoryWithItems {
        // The category's tags are the distinct union of its items' resolved tags, keeping the
        // first occurrence of each id. Tags that no item uses are left out.
        val catalogItems = items.map { catalogItemEntityMapper.get().mapItem(it, tags) }
        return CategoryWithItems(
            category.id,
            category.parentId ?: 0,
            category.title,
            category.isSortOrderAsRating,
            catalogItems.toMutableList(),
            catalogItems.flatMap { it.tagsItem }.distinctBy { it.id }.toMutableList()
        )
    }

    /**
     * When categories share a tag id, the first occurrence wins.
     */
    private fun collectUniqueTags(categoryEntities: List<CategoryEntity>) =
        categoryEntities.flatMap { it.tags ?: emptyList() }.distinctBy { it.id }

    fun mapCategories(
        categoryEntities: List<CategoryEntity>?,
        catalogItemsEntities: List<ProductEntity>?,
        tagEntities: List<TagItemEntity>?,
    ): List<CategoryWithItems> {
        if (categoryEntities == null) return emptyList()
        // Without explicit tags, the tags of all categories are used
        val tags = tagEntities ?: collectUniqueTags(categoryEntities)
        // Categories with no matching products are omitted, so the result can be shorter than the
        // input list.
        return categoryEntities.mapNotNull { category ->
            val items = filterItemsByCategory(category.id, catalogItemsEntities)
            if (items.isNotEmpty()) buildCategory(category, items, tags) else null
        }
    }
}
