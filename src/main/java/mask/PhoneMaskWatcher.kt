/*
 * Only afterTextChanged acts: it feeds the text to the format and writes the formatted string back
 * when it differs.
 */
package mask

import android.text.Editable
import formatting.PhoneNumberFormat

/**
 * Reformats the field after every change with the phone number format.
 */
class PhoneMaskWatcher(format: PhoneNumberFormat) : PhoneMask(format) {

    /**
     * Set around replace, which fires afterTextChanged again; that nested call returns at once.
     */
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isFormatting) return
        format.number = s.toString()
        val formatted = format.toString()
        if (formatted != s.toString()) {
            isFormatting = true
            s.replace(0, s.length, formatted)
            isFormatting = false
        }
    }
}
