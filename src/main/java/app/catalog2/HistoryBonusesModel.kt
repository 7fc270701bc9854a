/*
 * Immutable record of a date, a number and two bonus counts, either of which may be null.
 */
package app.catalog2

data class HistoryBonusesModel(
    val date: String,
    val numberOrder: Int,
    val gainedBonuses: Int?,
    val lossBonuses: Int?
)
