/*
 * One day's opening hours, with start and end kept as nullable strings.
 */
package app.model2

data class WorkTime(
        val dayOfWeek: Int,
        val isFullDay: Boolean,
        val start: String?,
        val end: String?
)
