/*
 * Makes smooth scrolling stop with the target item centered in the RecyclerView instead of at an
 * edge. Each call builds a new CenterSmoothScroller for the position and starts it, and that
 * scroller sets both the distance and the speed.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLinearLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    //плавная прокрутка с выравниванием элемента по центру
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val centerSmoothScroller = CenterSmoothScroller(recyclerView.context)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * This ignores snapPreference. With a box of 0..1000 and a view of 100..300, the result is
         * 500 - 200 = 300, which moves the view's center onto the box's center.
         */
        override fun calculateDtToFit(
             viewStart: Int,
             viewEnd: Int,
             boxStart: Int,
             boxEnd: Int,
             snapPreference: Int
        ): Int {
            //формула для прокрутки через центр
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        /**
         * This is milliseconds per pixel: at 480 dpi it is about 0.52 ms, so 1000 pixels take
         * about 520 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 250f / displayMetrics.densityDpi

        }
    }

}
