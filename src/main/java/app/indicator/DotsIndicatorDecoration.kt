/*
 * Draws a row of indicator dots under a horizontally laid out RecyclerView and marks the item
 * currently shown. getItemOffsets gives every item a fixed bottom offset, and onDraw paints into
 * that strip. Each frame, onDraw centres the row, takes the first visible position (or the last
 * one as a fallback) as active, and hands off to drawDots. drawDots paints inactive items as
 * filled circles and the active one as a wide line with round caps. All sizes are in dp, converted
 * with the system display density.
 */
package app.indicator

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DotsIndicatorDecoration(@param:ColorInt private val color: Int) : RecyclerView.ItemDecoration() {

    private val dotWidth = 1f * density
    /**
     * Assuming density 1, the radius is 2 px, the spacing 4 px, the diameter 4 px and the active
     * width 16 px.
     */
    private val dotRadius = 2f * density
    private val dotSpacing = 4f * density
    private val dotDiameter = dotRadius * 2

    private val activeDotWidth = dotDiameter * 4

    private val fillPaint: Paint
    private val strokePaint: Paint
    private val interpolator: Interpolator

    /**
     * Reserved under every item. The indicator sits at the vertical middle of this strip.
     */
    private val bottomPadding = (25f * density).toInt()

    /**
     * For a circle, dotLeft is its centre. For the active line, dotLeft is where the line starts,
     * and the round cap reaches one radius before and after its ends. That is why the next step
     * after the active item adds activeDotWidth, the spacing and a full diameter.
     */
    private fun drawDots(canvas: Canvas, startX: Float, posY: Float, itemsCount: Int, position: Int) {
        fillPaint.color = color
        strokePaint.color = color

        var dotLeft = startX

        val nextDotXOffset = dotDiameter + dotSpacing

        for (index in 0 until itemsCount) {
            if (index == position) {
                canvas.drawLine(dotLeft, posY, dotLeft + activeDotWidth, posY, strokePaint)
                dotLeft += activeDotWidth + dotSpacing + dotRadius * 2
            } else {
                canvas.drawCircle(dotLeft, posY, dotRadius, fillPaint)
                dotLeft += nextDotXOffset
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomPadding
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // Assuming 3 items at density 1: 4*3 + 16 + 4*2 = 36 px, so a 400 px wide parent starts
        // the row at x = 182.
        val indicatorTotalWidth =
            dotSpacing * parent.itemsCount + activeDotWidth + dotDiameter * (parent.itemsCount - 1)
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2.0f

        val indicatorPosY = parent.height - bottomPadding / 2.0f

        // Throws ClassCastException unless the list uses a LinearLayoutManager or a subclass of
        // it.
        val layoutManager = parent.layoutManager as LinearLayoutManager

        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // If both lookups return NO_POSITION, position is -1, which matches no index, so every dot
        // is drawn inactive.
        val position = if (first != RecyclerView.NO_POSITION) first else last

        drawDots(c, indicatorStartX, indicatorPosY, parent.itemsCount, position)
    }

    /**
     * Throws if the RecyclerView has no adapter set.
     */
    private val RecyclerView.itemsCount
        get() = adapter!!.itemCount

    companion object {

        /**
         * Taken from the system resources rather than the view's context, so it follows the
         * device's default density.
         */
        private val density = Resources.getSystem().displayMetrics.density
    }

    init {
        fillPaint = Paint()
        fillPaint.strokeCap = Paint.Cap.ROUND
        fillPaint.strokeWidth = dotWidth
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true

        strokePaint = Paint()
        strokePaint.strokeCap = Paint.Cap.ROUND
        // Making the stroke as thick as a dot's diameter lets the active line match the height of
        // the circles.
        strokePaint.strokeWidth = dotRadius * 2
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true

        interpolator = AccelerateDecelerateInterpolator()
    }
}
