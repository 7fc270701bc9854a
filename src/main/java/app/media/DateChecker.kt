/*
 * Date checks based on the current clock: the weekday number, clamped minute differences, and
 * whether an instant falls on today in a given zone.
 */
package app.media

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateChecker {

    /**
     * Возвращает номер текущего дня недели: понедельник — 1, воскресенье — 7
     */
    fun getWeekDayIndex(): Int {
        val c = Calendar.getInstance()
        // The first day of the week does not change DAY_OF_WEEK values, so the explicit mapping
        // below is what produces Monday 1 through Sunday 7.
        c.setFirstDayOfWeek(Calendar.MONDAY)
        return when (c[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            Calendar.SUNDAY -> 7
            else -> 0
        }
    }

    /**
     * Возвращает количество минут между двумя датами, в любом случае возвращает значение >= 0
     * @param from  Дата отправления
     * @param to    Дата прибытия
     * @return Количество минут
     */
    fun minutesBetween(from: Date?, to: Date?): Long {
        return if (from != null && to != null) {
            // The difference is from minus to, so it is positive only when from is later. For
            // example, from 12:30 and to 12:00 gives 30, and swapping them gives 0.
            val diff = from.time - to.time
            // toMinutes truncates, so a gap of 59 seconds counts as 0 minutes.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            if (minutes > 0) minutes else 0
        } else {
            0
        }
    }


    /**
     * Возвращает TRUE в случае если передаваемая дата попадает в сегодня, с учётом таймзоны
     * @param date          Дата/время
     * @param displayTimeZone Зона времени, по сути смещение отночительно UTC, например "+03:00"
     *
     * @return true если передаваемая дата попадает в сегодня, с учётом таймзоны
     */
    fun isTodayInZone(date: Date?, displayTimeZone: String?): Boolean {

        if (date == null) {
            return false
        }
        val defaultTimezone = TimeZone.getDefault()
        val timezone = TimeZone.getTimeZone(
            displayTimeZone ?: "GMT+05:00"
        )
        // Both the instant and the current time are shifted by their offset differences so that
        // their default-zone wall clocks match the display zone. For example, with default UTC
        // and display GMT+05:00, 20:00 UTC moves to 01:00 of the next day.
        val offsetDelta: Long = (timezone.getOffset(date.time)
                - defaultTimezone.getOffset(date.time)).toLong()
        val now = System.currentTimeMillis()
        val nowDelta: Long = (timezone.getOffset(now) - defaultTimezone.getOffset(now)).toLong()
        val dateCal = Calendar.getInstance().apply { timeInMillis = date.time + offsetDelta }
        val nowCal = Calendar.getInstance().apply { timeInMillis = now + nowDelta }
        val today = dateCal[Calendar.YEAR] == nowCal[Calendar.YEAR] &&
                dateCal[Calendar.DAY_OF_YEAR] == nowCal[Calendar.DAY_OF_YEAR]
        return today
    }
}
