/*
 * Sets the vertical spacing of items in a list. The first item gets marginTop above it and every
 * other item gets marginBetween above it. Only the last item gets marginBottom below it.
 * marginStart and marginEnd are applied to every item and mapped to right and left under RTL.
 */
package app.indicator

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    @param:Px
    private val marginBetween: Int,
    @param:Px
    private val marginStart: Int,
    @param:Px
    private val marginEnd: Int,
    @param:Px
    private val marginBottom: Int,
    @param:Px
    private val marginTop: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Uses marginHorizontal for both the start and end margins.
     */
    constructor(
        @Px marginBetween: Int = 0,
        @Px marginHorizontal: Int = 0,
        @Px marginBottom: Int = 0,
        @Px marginTop: Int = 0
    ) : this(marginBetween, marginHorizontal, marginHorizontal, marginBottom, marginTop)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // NO_POSITION (-1) during removal counts as neither first nor last, so the item gets
        // marginBetween on top.
        val adapterPosition = parent.getChildAdapterPosition(view)

        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        val isFirstItem = adapterPosition == 0
        // Without an adapter, no item counts as last. A single item gets both marginTop and
        // marginBottom.
        val isLastItem = parent.adapter?.let { adapterPosition == it.itemCount - 1 } == true

        val top = if (isFirstItem) marginTop else marginBetween
        val bottom = if (isLastItem) marginBottom else 0

        if (isRtl) {
            outRect.right = marginStart
            outRect.left = marginEnd
        } else {
            outRect.left = marginStart
            outRect.right = marginEnd
        }
        outRect.top = top
        outRect.bottom = bottom
    }
}
