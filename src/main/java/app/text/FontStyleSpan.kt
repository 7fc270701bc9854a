/*
 * Replaces a span's typeface with the given font while keeping the paint's current style bits, on
 * both the measure and draw passes so layout and rendering agree.
 */
package app.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontStyleSpan(private val font: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        applyFont(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyFont(textPaint)
    }

    fun applyFont(textPaint: TextPaint) {
        // With no current typeface, style 0 (normal) is used.
        val style = textPaint.typeface?.style ?: 0
        textPaint.typeface = Typeface.create(font, style)
    }
}
