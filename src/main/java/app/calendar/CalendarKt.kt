/*
 * Converts Calendar's Sunday-first weekday to ISO numbering, from Monday 1 to Sunday 7.
 */
package app.calendar

import java.util.Calendar

val Calendar.isoDayOfWeek: Int
    get() {
        val dayOfWeek = this[Calendar.DAY_OF_WEEK]
        return if (dayOfWeek == Calendar.SUNDAY) 7 else dayOfWeek - 1
    }
