/*
 * Tells whether a millisecond timestamp falls in the current calendar year, using the default time
 * zone and calendar.
 */
package app.request

import java.util.Calendar
import java.util.Date

object CalendarUtils {

    fun isSameYear(time: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        val startYear = calendar[Calendar.YEAR]
        calendar.time = Date()
        val currentYear = calendar[Calendar.YEAR]
        return startYear == currentYear
    }
}
