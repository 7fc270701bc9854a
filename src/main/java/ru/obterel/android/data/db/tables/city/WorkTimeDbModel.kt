/*
 * Opening hours for one weekday, used by both city and department models. The private flag is read
 * through fullDay, and start or end may be null.
 */
package ru.obterel.android.data.db.tables.city

data class WorkTimeDbModel(
    val day: Int,

    private val isFullDay: Boolean,

    val start: String?,

    val end: String?
) {

    // Public accessor for the full-day flag
    val fullDay: Boolean get() = isFullDay

    override fun toString(): String {
        return "WorkTimeDbModel(day=$day, isFullDay=$isFullDay, start=$start, end=$end)"
    }
}
