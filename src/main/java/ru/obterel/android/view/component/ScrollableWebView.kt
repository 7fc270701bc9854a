/*
 * A WebView that keeps vertical drags for itself while its page can still scroll that way, so a
 * scrolling parent (a bottom sheet, a scroll view) does not take the gesture from it.
 */
package ru.obterel.android.view.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class ScrollableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
        }
        return super.onTouchEvent(event)
    }
}
