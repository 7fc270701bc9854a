/*
 * Mapping function that ignores its CategoryWithItems list and always returns the
 * SuccessSetOrderType it was built with.
 */
package cart2

import app.model2.CategoryWithItems
import app.model2.SuccessSetOrderType

class ConstantEntityMapper(
    private val entity: SuccessSetOrderType
) : (List<CategoryWithItems>) -> SuccessSetOrderType {

    override fun invoke(p1: List<CategoryWithItems>) = entity
}
