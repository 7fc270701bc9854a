package mask

import android.text.TextWatcher
import formatting.PhoneNumberFormat

/**
 * A text watcher that keeps a phone number field formatted; the digits typed so far are kept in
 * [format].
 */
abstract class PhoneMask(val format: PhoneNumberFormat) : TextWatcher {

    /** The digits of the number without its formatting. */
    fun toUnformattedString(): String = format.nationalNumber
}
