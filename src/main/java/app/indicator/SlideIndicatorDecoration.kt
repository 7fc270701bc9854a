/*
 * Draws a scrolling page indicator over the bottom of a RecyclerView: a rounded dark background
 * holding one rounded segment per item. onDraw recomputes the shared bounds field every frame
 * before drawBackground and drawSegment read it. The segment of the first visible item is two
 * widths wide, and the next segment grows as it shrinks, following the scroll fraction. Opacity
 * shifts between 255 and 125 in step with the width. Drawing runs right to left when the system
 * layout direction is RTL. Nothing is drawn for fewer than two items or when no item is visible.
 */
package app.indicator

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class SlideIndicatorDecoration : RecyclerView.ItemDecoration() {

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#68121212")
    }

    /**
     * Segments are 8 dp wide by default and 8 dp tall, with fully rounded ends.
     */
    private val cornerRadius = 4f * density
    private val itemWidth = 2 * cornerRadius
    private val backgroundRadius = 12f * density
    private val itemSpacing = 4f * density

    /**
     * Reused across frames to avoid allocation. Only valid after onDraw has set it.
     */
    private val bounds = RectF()

    /**
     * Read once from the system configuration, not from the parent's layout direction.
     */
    private val rtl = Resources.getSystem().configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    private fun drawSegment(canvas: Canvas, left: Float, right: Float) {
        canvas.drawRoundRect(
            left,
            bounds.centerY() - cornerRadius,
            right,
            bounds.centerY() + cornerRadius,
            cornerRadius,
            cornerRadius,
            activePaint
        )
    }

    /**
     * Assuming offset 0.5, the active segment is 1.5 widths wide with alpha 195, and the next is
     * 1.5 widths wide with alpha 185. Their sum always stays at 3 widths, so segments further
     * along do not shift while scrolling.
     */
    private fun drawFromLeft(canvas: Canvas, itemsCount: Int, position: Int, offset: Float) {
        var left = bounds.left + itemSpacing
        var right: Float
        for (index in 0 until itemsCount) {
            if (index == position) {
                activePaint.alpha = 255 - (120 * offset).roundToInt()
                right = left + (2 - offset) * itemWidth
            } else if (index == position + 1) {
                activePaint.alpha = (120 * offset).roundToInt() + 125
                right = left + (1 + offset) * itemWidth
            } else {
                activePaint.alpha = 125
                right = left + itemWidth
            }
            drawSegment(canvas, left, right)
            left = right + itemSpacing
        }
    }

    /**
     * Mirror of drawFromLeft. It walks from the right edge leftwards, so index 0 ends up
     * rightmost.
     */
    private fun drawFromRight(canvas: Canvas, itemsCount: Int, position: Int, offset: Float) {
        var right = bounds.right - itemSpacing
        var left: Float
        for (index in 0 until itemsCount) {
            if (index == position) {
                activePaint.alpha = 255 - (120 * offset).roundToInt()
                left = right - (2 - offset) * itemWidth
            } else if (index == position + 1) {
                activePaint.alpha = (120 * offset).roundToInt() + 125
                left = right - (1 + offset) * itemWidth
            } else {
                activePaint.alpha = 125
                left = right - itemWidth
            }
            drawSegment(canvas, left, right)
            right = left - itemSpacing
        }
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawRoundRect(bounds, backgroundRadius, backgroundRadius, backgroundPaint)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemsCount = parent.adapter?.itemCount ?: 0

        if (itemsCount == 0 || itemsCount == 1) return

        // Falls back to position 0 when the layout manager is not a LinearLayoutManager.
        val lastPosition = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: 0

        if (lastPosition == RecyclerView.NO_POSITION) return

        val centerX = parent.measuredWidth / 2
        // Half of the total width, which is one spacing plus n+1 item widths plus n+1 spacings
        // (the active segment counts double). Assuming 3 items at density 1: (24 + 4 + 12 + 8) / 2
        // = 24, giving a 48 px wide background.
        val backgroundWidth = (itemWidth * itemsCount + itemSpacing + itemSpacing * itemsCount + itemWidth) / 2

        // The background is 2*itemSpacing + 2*cornerRadius tall and ends 2*itemSpacing above the
        // parent's bottom. Segments are centred in it with one spacing above and below.
        bounds.set(
            centerX - backgroundWidth,
            parent.measuredHeight - 2 * itemSpacing - (2 * itemSpacing + 2 * cornerRadius),
            centerX + backgroundWidth,
            parent.measuredHeight - 2 * itemSpacing
        )

        drawBackground(canvas)

        // Example for LTR: an item with left = -270 and width 1080 gives offset 0.25.
        val itemView = parent.layoutManager?.findViewByPosition(lastPosition)
        // Fraction of the item width already scrolled past the leading edge
        val offset = if (rtl) (itemView!!.right - parent.measuredWidth).toFloat() / itemView.width
        else (itemView!!.left * -1f) / itemView.width

        if (rtl) {
            drawFromRight(canvas, itemsCount, lastPosition, offset)
        } else {
            drawFromLeft(canvas, itemsCount, lastPosition, offset)
        }
    }

    companion object {

        private val density = Resources.getSystem().displayMetrics.density
    }
}
