package formatting

import app.media.Region
import country.PhoneCountry

/**
 * Formats a phone number of one country: "+7 (912) 345-67-89", or "8 (912) 345-67-89" in the
 * national format. The number may be given with or without the country code and in any
 * punctuation; only its digits count. A partly typed number is formatted as far as it goes.
 */
class PhoneNumberFormat(
    val country: PhoneCountry,
    var isNationalFormat: Boolean = false
) {

    var number: String? = null

    /** The national digits of the number, without the calling code or the national prefix. */
    val nationalNumber: String
        get() {
            val raw = number.orEmpty().trim()
            val digits = raw.filter(Char::isDigit)
            val extra = digits.length - country.nationalLength
            return when {
                (extra > 0 || raw.startsWith("+")) && digits.startsWith(country.callingCode) ->
                    digits.substring(country.callingCode.length)
                extra > 0 && digits.startsWith(country.nationalPrefix) ->
                    digits.substring(country.nationalPrefix.length)
                else -> digits
            }.take(country.nationalLength)
        }

    override fun toString(): String {
        val digits = nationalNumber
        if (digits.isEmpty()) return ""
        val result = StringBuilder(
            if (isNationalFormat) country.nationalPrefix else "+" + country.callingCode
        )
        var start = 0
        country.groups.forEachIndexed { index, size ->
            if (start >= digits.length) return@forEachIndexed
            val group = digits.substring(start, minOf(start + size, digits.length))
            when (index) {
                0 -> result.append(" (").append(group).append(if (group.length == size) ")" else "")
                1 -> result.append(" ").append(group)
                else -> result.append("-").append(group)
            }
            start += size
        }
        return result.toString()
    }

    companion object {

        fun forCountry(region: Region): PhoneNumberFormat = when (region) {
            Region.RU -> PhoneNumberFormat(PhoneCountry.RUSSIA)
            Region.AE -> PhoneNumberFormat(PhoneCountry.UAE)
        }
    }
}
