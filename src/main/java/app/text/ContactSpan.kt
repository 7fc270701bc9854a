/*
 * Clickable text span that, when tapped, passes its contact type and value to a listener; with a
 * null listener, clicks do nothing.
 */
package app.text

import android.text.style.ClickableSpan
import android.view.View

class ContactSpan(
    private val value: String,
    private val type: ContactType,
    private var listener: Listener?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.onSpanClick(type, value)
    }

    enum class ContactType {
        PHONE,
        URL
    }

    interface Listener {
        fun onSpanClick(type: ContactType, phone: String)
    }
}
