/*
 * Copies a category entity into the model, with a missing parentId becoming 0.
 */
package app.catalog

import app.api.entity.CategoryEntity
import app.model2.Category

class CategoryEntityMapper {

    fun mapCategory(entity: CategoryEntity) =
        Category(
            entity.id,
            entity.parentId ?: 0,
            entity.title,
            entity.photo,
            entity.description,
            entity.isSortOrderAsRating
        )
}
