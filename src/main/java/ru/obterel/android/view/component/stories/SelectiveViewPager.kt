/*
 * A ViewPager that mirrors itself horizontally in right-to-left layouts and reports clicks as not
 * handled.
 */
package ru.obterel.android.view.component.stories

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class SelectiveViewPager(
    context: Context,
    attributeSet: AttributeSet?
) : ViewPager(context, attributeSet) {

    interface OnTouchBeginListener

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
        }
        return super.dispatchTouchEvent(ev)
    }

    var onTouchBeginListener: OnTouchBeginListener?
        get() = null
        set(value) {
        }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // Rotating the pager on the Y axis reverses the swipe direction on screen; onViewAdded
        // gives each child the same flip so the two rotations cancel and page content reads
        // normally.
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            rotationY = 180f
        }
    }

    override fun onViewAdded(child: View?) {
        if (layoutDirection == LAYOUT_DIRECTION_RTL && child != null) {
            child.rotationY = 180f
        }
        super.onViewAdded(child)
    }

    override fun performClick(): Boolean {
        return false
    }
}
