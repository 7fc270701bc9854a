/*
 * Formats dates as strings with named patterns. Every path falls back to the GMT+5 zone when none
 * is given, and a null date yields an empty string.
 */
package app.media

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

    /**
     * Each constant carries a SimpleDateFormat pattern. Month and weekday names follow the default
     * locale.
     */
    enum class DateFormat(val pattern: String) {
        TIME_24H("HH:mm"),
        DATE_DAY_MONTH_DOTTED("dd.MM"),
        DATE_SHORT_DAY_FULL_MONTH("d MMMM"),
        DATE_DAY_FULL_MONTH("dd MMMM"),
        DATE_DAY_SHORT_MONTH("dd MMM"),
        DATE_DAY_OF_WEEK_DAY_FULL_MONTH("EE dd MMMM"),
        DATE_BIRTHDAY("dd.MM.yyyy"),
        DATE_DAY_SHORT_MONTH_YEAR("dd MMM yyyy"),
        DATE_DAY_FULL_MONTH_YEAR("dd MMMM yyyy"),
        DATE_FULL_DATE_WITH_TIME("dd MMMM yyyy, HH:mm"),
        TEST_FULL("EEE, d MMM yyyy HH:mm:ss Z")
    }

    fun formatWithPattern(pattern: DateFormat, date: Date?, timeZone: String? = null): String {
        // A null zone is replaced with GMT+5 here and again in formatDate, so both entry points
        // share the same default.
        return formatDate(pattern.pattern, date, timeZone ?: "GMT+5")
    }

    fun formatDate(pattern: String, date: Date?, timeZone: String?): String {
        if (date == null) return ""
        // A new SimpleDateFormat is made on every call because the class is not thread-safe. An
        // unrecognized zone id makes TimeZone.getTimeZone fall back to GMT.
        return SimpleDateFormat(pattern, Locale.getDefault()).apply {
            this.timeZone = TimeZone.getTimeZone(
                timeZone ?: "GMT+5"
            )
        }.format(date)
    }

    /** Formats the date by one of the DateFormat patterns; see formatWithPattern. */
    fun format(pattern: DateFormat, date: Date?, timeZone: String? = null): String =
        formatWithPattern(pattern, date, timeZone)

    fun formatTime24h(date: Date?, timeZone: String): String {
        return formatWithPattern(DateFormat.TIME_24H, date, timeZone)
    }


    /**
     * Возвращает время после текущего на указанное количество минут
     *
     * @param minutes  Количество минут
     * @param timeZone Зона времени, по сути смещение отночительно UTC, например "+03:00"
     * @return Строка времени, например, "13:42"
     */
    fun formatAfterMinutes(minutes: Int, timeZone: String?): String {

        val zone: String = if (timeZone != null) {
            "GMT+" + timeZone.substringAfter('+', "05:00")
        } else {
            "GMT+5"
        }

        // The calendar's own zone does not matter: the resulting Date is an absolute instant, and
        // only the zone passed to formatTime24h decides the shown time. For example, with 15
        // minutes and a null zone at 10:00 UTC, the instant is 10:15 UTC and is shown as "15:15"
        // in GMT+5. Negative minutes move the time backwards.
        val now = Calendar.getInstance()
        now.add(Calendar.MINUTE, minutes)

        val date = now.time

        return formatTime24h(date, zone)
    }


}
