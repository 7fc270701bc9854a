/*
 * Formats numbers with no fraction digits and space-separated thousands, and the price variants
 * append a ruble sign. Int, Float and Double inputs all go through one formatter factory.
 */
package app.media

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object PriceFormatter {

    private fun createFormatter(): DecimalFormat {
        // The "#" pattern drops all fraction digits and HALF_UP rounds halves away from zero, so
        // 512600.5 becomes "512 601". A new formatter is made per call because DecimalFormat is
        // not thread-safe.
        val formatter = DecimalFormat("#")
        formatter.roundingMode = RoundingMode.HALF_UP
        // Only the grouping separator is replaced with a space; other symbols, such as the minus
        // sign, still follow the default locale.
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.groupingSeparator = ' '
        formatter.isGroupingUsed = true
        formatter.groupingSize = 3
        formatter.decimalFormatSymbols = symbols
        return formatter
    }


    fun formatIntOrEmpty(value: Int): String {
        return formatInt(value) ?: ""
    }

    /** A count with its digits grouped, e.g. '12 500'. */
    fun formatCount(value: Int): String = formatIntOrEmpty(value)

    fun formatFloatOrEmpty(value: Float): String {
        return formatFloat(value) ?: ""
    }

    /**
     * Форматирует число с разделением разрядов
     * @param number Число
     * @return форматированная строка, прим. '512 600'
     */
    private fun formatInt(number: Int): String? {
        val formatter = createFormatter()

        return formatter.format(number.toDouble())
    }

    /**
     * Форматирует число в денежном формате
     * @param value Число
     * @return форматированная строка, прим. '512 600 ₽'
     */
    fun formatPriceDouble(value: Double): String {
        // Appends a space and the ruble sign, U+20BD, so 1234.4 becomes "1 234 ₽".
        return formatDouble(value) + " \u20bd"
    }

    /**
     * Форматирует число с разделением разрядов
     * @param number Число
     * @return форматированная строка, прим. '512 600'
     */
    private fun formatDouble(number: Double): String? {
        val formatter = createFormatter()

        return formatter.format(number)
    }

    /**
     * Форматирует число в денежном формате
     * @param value Число
     * @return форматированная строка, прим. '512 600 ₽'
     */
    fun formatPriceFloat(value: Float): String {
        return formatFloat(value) + " \u20bd"
    }

    /** The money format of formatPriceFloat, e.g. '512 600 ₽'. */
    fun format(value: Float): String = formatPriceFloat(value)

    /** A whole amount with its digits grouped and no currency sign, e.g. '512 600' (the word comes after it). */
    fun format(value: Int): String = formatIntOrEmpty(value)

    /** The money format of formatPriceDouble, e.g. '512 600 ₽'. */
    fun formatPrice(value: Double): String = formatPriceDouble(value)

    /** The money format of formatPriceFloat, e.g. '512 600 ₽'. */
    fun formatFloatPrice(value: Float): String = formatPriceFloat(value)

    /**
     * Форматирует число с разделением разрядов
     * @param number Число
     * @return форматированная строка, прим. '512 600'
     */
    private fun formatFloat(number: Float): String? {
        val formatter = createFormatter()

        // The float is widened to double before formatting, so it is rounded from the float's
        // exact binary value; 1234.5f is exact and gives "1 235".
        return formatter.format(number.toDouble())
    }
}
