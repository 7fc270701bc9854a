/*
 * Extends the material bottom sheet behavior so that touches inside the sheet's on-screen
 * rectangle can be taken as scroll gestures before its children see them. Each event is checked
 * against the sheet's bounds in raw screen coordinates. It then goes to a gesture detector whose
 * listener reports true only for scrolls, and otherwise falls back to the base behavior's
 * interception.
 */
package ru.obterel.android.feature.burger.departments.map.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class InterceptBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet) :
    BottomSheetBehavior<V>(context, attrs) {
    private val gestureDetector = GestureDetector(context, GestureListener())
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        val eventX = event.rawX
        val eventY = event.rawY
        val intArray = IntArray(2)
        // Raw event coordinates are screen-based, so the sheet's position is taken on screen as
        // well; for example, a sheet at (0, 800) with height 600 accepts rawY from 800 through
        // 1400.
        child.getLocationOnScreen(intArray)
        val left = intArray[0]
        val top = intArray[1]
        val right = left + child.width
        val bottom = top + child.height
        // Only touches inside the sheet are intercepted; the detector claims scroll gestures
        val isInBounds = eventX in left.toFloat()..right.toFloat()
            && eventY in top.toFloat()..bottom.toFloat()

        return (isInBounds
            && (gestureDetector.onTouchEvent(event)
            || super.onInterceptTouchEvent(parent, child, event)))
    }

    class GestureListener internal constructor() : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return true
        }
    }
}
