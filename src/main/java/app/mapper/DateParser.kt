/*
 * Parses server date strings into Date values and shifts them into a display time zone. parseDate
 * tries ISO 8601 first and then three fixed patterns read in GMT+5. parseDateWithTimeZone adds the
 * offset correction on top. The formats and the time zone are lazy, so each is built on first use
 * and then reused.
 */
package app.mapper

import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.JsonParseException
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateParser {

    private val isoSecondsFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            .apply { timeZone = this@DateParser.timeZone }
    }

    private val spacedSecondsFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .apply { timeZone = this@DateParser.timeZone }
    }

    private val minutesFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            .apply { timeZone = this@DateParser.timeZone }
    }

    private val timeZone: TimeZone by lazy {
        TimeZone.getTimeZone("GMT+5")
    }

    /**
     * Each format is tried only after the one before it throws ParseException. If the last one
     * fails too, t_2 is thrown with the input string and that last exception.
     */
    private fun parseDate(dateString: String): Date? {
        return try {
            ISO8601Utils.parse(dateString, ParsePosition(0))
        } catch (e: ParseException) {
            try {
                isoSecondsFormat.parse(dateString)
            } catch (e: ParseException) {
                try {
                    spacedSecondsFormat.parse(dateString)
                } catch (ex: ParseException) {
                    try {
                        minutesFormat.parse(dateString)
                    } catch (e1: ParseException) {
                        throw JsonParseException(dateString, e1)
                    }
                }
            }
        }
    }

    fun parseDateWithTimeZone(
        entityDateString: String?,
        entityDisplayTimeZone: String?,
    ): Date? {
        return if (entityDateString == null) {
            null
        } else {
            // For an unrecognised zone ID, TimeZone.getTimeZone returns GMT, so the offset becomes
            // zero.
            val serverTimeZone = TimeZone.getTimeZone(entityDisplayTimeZone ?: "GMT+5")
            // Offset suffix of the date string, "+5" when it has none
            val offsetString = entityDateString
                .lastIndexOf('+')
                .takeIf { it != -1 }
                ?.let { entityDateString.substring(it) }
                ?: "+5"
            // Strings with no plus sign, such as those ending in Z or carrying a minus offset, are
            // treated as +5.
            val localTimeZone = TimeZone.getTimeZone("GMT$offsetString")

            val parsedDate = parseDate(entityDateString)

            // Shift the parsed time by the difference between the display and the string's offsets
            parsedDate?.apply {
                val serverOffset = serverTimeZone.rawOffset
                // rawOffset ignores daylight saving. Example: display zone GMT+3 and string offset
                // +5 give an offsetDiff of minus two hours, so two hours are added to the time.
                val offsetDiff = serverOffset - localTimeZone.rawOffset
                this.time = this.time - offsetDiff
            }
        }
    }
}
