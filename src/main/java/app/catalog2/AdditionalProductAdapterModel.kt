/*
 * Describes one row of an additional-product list, whose type selects a title, product, free-count
 * or paid-count row.
 */
package app.catalog2

data class AdditionalProductModel(
    val type: AdditionalProductType,
    val id: Int,
    val title: String,
    val groupId: String,
    val groupTitle: String,
    val groupFreeCount: Int?,
    val groupAddPrice: Float,
    val selectedCount: Int,
) {
    enum class AdditionalProductType {
        TITLE,
        PRODUCT,
        FREE_COUNT,
        PAID_COUNT,
    }
}
