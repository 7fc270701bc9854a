/*
 * Sets the horizontal offsets of items in a row. Every item except the first gets marginBetween on
 * its start side. The first item's start edge and the last item's end edge get marginBetween plus
 * marginExtra, unless excludeBoundaries is set. Start and end are mapped to right and left under
 * RTL, and top and bottom are the same for every item.
 */
package app.indicator

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class MarginDecoration(
    @param:Px
    private val marginBetween: Int = 0,
    @param:Px
    private val marginExtra: Int = 0,
    @param:Px
    private val marginTop: Int = 0,
    @param:Px
    private val marginBottom: Int = 0,
    private val excludeBoundaries: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        val adapterPosition = parent.getChildAdapterPosition(view)

        // NO_POSITION (-1), which can occur while an item is being removed, falls into the else
        // branch. Example with between = 8 and extra = 16: the first item gets 24 at its start,
        // later items 8, and the last item 24 at its end.
        val startMargin = when (adapterPosition) {
            0 -> if (excludeBoundaries) {
                0
            } else {
                marginBetween + marginExtra
            }

            else -> marginBetween
        }

        // Without an adapter, no item counts as last. A single item gets the boundary margin on
        // both sides.
        val endMargin =
            if ((parent.adapter?.let { adapterPosition == it.itemCount - 1 } == true) && !excludeBoundaries) {
                marginBetween + marginExtra
            } else {
                0
            }

        if (rtl) {
            outRect.right = startMargin
            outRect.left = endMargin
        } else {
            outRect.left = startMargin
            outRect.right = endMargin
        }

        outRect.top = marginTop
        outRect.bottom = marginBottom
    }
}
