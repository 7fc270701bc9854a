/*
 * Runs an optional callback whenever a finger-up event passes through this layout's touch
 * interception, then returns the normal ConstraintLayout result, so interception behaves as
 * before.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private var touchUpListener: (() -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (
            ev?.action == MotionEvent.ACTION_UP &&
            touchUpListener != null
        ) {
            touchUpListener?.invoke()
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the callback on detach stops the layout from holding the lambda after it leaves
        // the window.
        touchUpListener = null
    }
}
