/*
 * A text view that can draw a small filled white dot just after its start content, vertically
 * centered, toggled by setNotificationShowing. The dot's x position is measured once, cached in
 * textWidth and read by onDraw on each redraw.
 */
package ru.obterel.android.view.component.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import ru.obterel.android.R
import app.snackbar.dpToPx

class NotificationTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.FILL
    }

    private val radius = 8.dpToPx()
    private var textWidth = 0
    private var showing = false

    /**
     * Sums start padding, the start compound drawable with its padding counted on both sides, and
     * the text width; padding 16, drawable 24 and drawable padding 4 give 48 before the text.
     */
    private fun getTextWidth(): Int {
        var result = paddingStart
        val drawable = compoundDrawablesRelative.firstOrNull()
        if (drawable != null) {
            result += drawable.intrinsicWidth + compoundDrawablePadding * 2
        }
        // measured with the text's own paint, not the notification dot paint
        result += getPaint().measureText(text, 0, text.length).roundToInt()
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (showing) {
            canvas.drawCircle(
                textWidth.toFloat(),
                height / 2.0f,
                radius / 2.0f,
                paint
            )
        }
    }

    fun setNotificationShowing(value: Boolean) {
        // Measured only on the first call with non-empty text; later calls reuse the cached x.
        if (textWidth == 0 && text.isNotEmpty()) {
            textWidth = this.getTextWidth()
        }
        showing = value
        invalidate()
    }

}
