/*
 * Paints a red, rounded delete action behind RecyclerView rows swiped toward the start edge, and
 * reports finished swipes to subclasses by adapter position. The init block resolves the color,
 * icon, label and text size once and sets the action box's size. Each onChildDraw frame then
 * derives the revealed strip from dX, positions the action box in it, fades the icon and label in
 * with distance, and paints them before the row is translated. Edges are mirrored for
 * right-to-left layouts.
 */
package app.text

import app.ui.utils.dp
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt
import ru.obterel.android.R

abstract class SwipeActionCallback(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    /**
     * Radius for the strip's rounded inner corners.
     */
    private val cornerRadius = dp(14)

    private val background = GradientDrawable()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val itemBounds = Rect()
    private val actionBounds = Rect()

    private val isRtl: Boolean
    private val icon: Drawable?
    private val iconWidth: Int
    private val iconHeight: Int
    private val textPadding: Float
    private val textVerticalPadding: Float
    private val label: String
    private val labelWidth: Float

    init {
        val actionColor = ContextCompat.getColor(context, R.color.colorWhiteFive)
        isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        icon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
        icon?.setTint(actionColor)
        iconWidth = icon?.intrinsicWidth ?: 0
        iconHeight = icon?.intrinsicHeight ?: 0

        textPadding = context.resources.getDimension(R.dimen.gap_2)
        textVerticalPadding = context.resources.getDimension(R.dimen.gap_5)

        background.setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorRed)))

        background.mutate()
        // GradientDrawable radii run as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. LTR rounds the left corners and RTL the right ones, the side that meets the
        // sliding row.
        background.cornerRadii = if (isRtl) {
            floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
        } else {
            floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
        }

        label = context.getString(R.string.clear)

        textPaint.apply {
            color = actionColor
            typeface = Typeface.DEFAULT_BOLD
            textSize = context.resources.getDimension(R.dimen.text_16)
        }

        // Measured once; the label and paint do not change after this, so the action box width
        // stays fixed.
        labelWidth = textPaint.measureText(label)

        // Only the box's size matters here; its position is set on every frame by
        // layoutActionBounds.
        updateActionBounds()
    }

    abstract fun onItemSwiped(position: Int)

    /**
     * Drag is disabled: no drag directions are given to SimpleCallback and moves are refused.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is passed through unchecked, so subclasses can receive
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        onItemSwiped(viewHolder.adapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val contentItem = viewHolder.itemView
        // The strip runs from the row's end edge back by |dX|. In LTR, a right edge of 1000 and dX
        // -300 gives 700..1000.
        itemBounds.setFromEdges(
            start = contentItem.end() + dX.toInt(),
            top = contentItem.top,
            end = contentItem.end(),
            bottom = contentItem.bottom
        )

        // The strip must be computed first, because the box position and the alpha both read from
        // it.
        layoutActionBounds(dX)

        icon?.alpha = computeAlpha(dX)
        textPaint.alpha = computeAlpha(dX)

        drawBackground(c)
        drawIcon(c)
        drawLabel(c)

        // super translates the row by dX after the background is painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private fun drawBackground(canvas: Canvas) {
        background.bounds = itemBounds
        background.draw(canvas)
    }

    private fun drawIcon(canvas: Canvas) {
        icon?.apply {
            // The icon is centered horizontally on the box and pinned to its top. Half the width
            // uses integer division.
            bounds = Rect(
                (actionBounds.exactCenterX() - iconWidth / 2).toInt(),
                actionBounds.top,
                (actionBounds.exactCenterX() + iconWidth / 2).toInt(),
                actionBounds.top + iconHeight
            )
            draw(canvas)
        }
    }

    private fun drawLabel(canvas: Canvas) {
        // The bottom edge is used as the text baseline, which puts the label below the icon with
        // textVerticalPadding between them.
        canvas.drawText(label, actionBounds.left + textPadding, actionBounds.bottom.toFloat(), textPaint)
    }

    private fun computeAlpha(dX: Float): Int {
        // The alpha grows linearly until the swipe equals the box width, then stays at 255. With a
        // 100 px box and dX -50, it gives 127.5, rounded to 128.
        return (abs(dX) / actionBounds.width() * 0xFF).let { if (it <= 0xFF) it.roundToInt() else 0xFF }
    }

    private fun View.end(): Int {
        // In RTL the row's end is its left edge, since swipes go toward the start.
        return if (isRtl) left else right
    }

    private fun Rect.setFromEdges(start: Int, top: Int, end: Int, bottom: Int) {
        set(if (isRtl) end else start, top, if (isRtl) start else end, bottom)
    }

    /**
     * The width fits the label plus padding on both sides. The height stacks the icon, the gap and
     * the text size.
     */
    private fun updateActionBounds() {
        actionBounds.set(
            0, 0,
            (labelWidth + textPadding * 2).roundToInt(),
            (textPaint.textSize + textVerticalPadding + iconHeight).roundToInt()
        )
    }

    private fun layoutActionBounds(dX: Float) {
        // Centers the box vertically in the strip. Integer halving can shrink the box by 1 px.
        val verticalPadding = (itemBounds.height() - actionBounds.height()) / 2

        // Until the swipe reaches the box width, the box sits at the strip's left edge. After that
        // it is centered: with width 100 and |dX| 300, left becomes itemBounds.left + 100.
        val horizontalBounds = if (abs(dX) <= actionBounds.width()) {
            itemBounds.left
        } else {
            (itemBounds.left + (abs(dX) - actionBounds.width()) / 2).roundToInt()
        }

        actionBounds.set(
            horizontalBounds,
            itemBounds.top + verticalPadding,
            horizontalBounds + actionBounds.width(),
            itemBounds.bottom - verticalPadding
        )
    }
}
