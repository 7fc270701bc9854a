/*
 * Sets the start and end margins on LinearLayout params, mirroring them for right-to-left layouts
 * and zeroing the top and bottom margins.
 */
package app.ui.chip

import android.view.View
import android.widget.LinearLayout

fun LinearLayout.LayoutParams.setHorizontalMargins(startMargin: Int, endMargin: Int) {
    applyHorizontalMargins(startMargin, endMargin)
}

private fun LinearLayout.LayoutParams.applyHorizontalMargins(left: Int, right: Int) {
    // In right-to-left layouts the start edge is on the right, so the two values swap.
    if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
        setMargins(left, 0, right, 0)
    } else {
        setMargins(right, 0, left, 0)
    }
}
