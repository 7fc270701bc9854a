package ru.obterel.android.feature.cart.confirmation.dialog.card

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan

/**
 * Shows a card number in groups of four digits without putting spaces into the text: a gap of
 * gapDp is drawn after every fourth digit, so the field's text stays the bare number that is
 * checked and encrypted.
 */
class CardNumberWatcher(private val gapDp: Int) : TextWatcher {

    private val gapPx: Float
        get() = gapDp * Resources.getSystem().displayMetrics.density

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        s.getSpans(0, s.length, GapSpan::class.java).forEach { s.removeSpan(it) }
        var index = GROUP_SIZE - 1
        while (index < s.length - 1) {
            s.setSpan(GapSpan(gapPx), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index += GROUP_SIZE
        }
    }

    /** Draws its character as it is, followed by an empty gap. */
    private class GapSpan(private val gap: Float) : ReplacementSpan() {

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            if (fm != null) paint.getFontMetricsInt(fm)
            return (paint.measureText(text, start, end) + gap).toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            if (text != null) canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    private companion object {
        const val GROUP_SIZE = 4
    }
}
