/*
 * Pairs a catalog sort type with an ASK or DESC order, and is Serializable so it can go through
 * Java serialization.
 */
package app.model2

import java.io.Serializable

data class CatalogSortModel(
    val type: SortType,
    val order: SortOrder
) : Serializable {
    enum class SortType {
        PRICE,
        NEWS,
        TOP,
        RATING,
        PREFERENCE,
        DEFAULT
    }

    enum class SortOrder {
        ASK,
        DESC
    }
}
