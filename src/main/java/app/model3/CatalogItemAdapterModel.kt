/*
 * Models one product row in the catalog list and exposes its view type and string id through
 * CatalogItemModel.
 */
package app.model3

import app.catalog3.CatalogItemModel
import app.catalog3.CatalogViewType

data class CatalogItemAdapterModel(
    val id: Int,
    val categoryId: Int,
    val photo: String?,
    val photos: List<String>,
    val title: String,
    val price: Double,
    val priceBeforeDiscount: Float?,
    val countStep: Double,
    val weight: String,
    val score: Float,
    val scoresCount: Int,
    val scores: List<Int>,
    val rating: Int,
    val hasModifiers: Boolean,
    val tagsPhotos: List<String>,
    val selfDiscountPercent: Int?,
    val cartCount: Int,
    val maxQuantity: Double?,
    val catalogUniqueId: String = "{$id}_{$categoryId}",
    override val itemCategoryId: Int = categoryId,
    var catalogViewType: CatalogViewType = CatalogViewType.ITEM
) : CatalogItemModel {

    /**
     * Reads the mutable catalogViewType, so the reported type follows any later reassignment. As a
     * constructor property, catalogViewType also counts in equals.
     */
    override val viewType: CatalogViewType
        get() = catalogViewType

    /**
     * The default keeps literal braces around each number, so id 5 in category 3 gives "{5}_{3}".
     */
    override val stringId: String
        get() = catalogUniqueId
}
