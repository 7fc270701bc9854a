/*
 * Forwards each call to an extension function: dpToPx and dp do the same conversion, show, visible
 * and setVisible all call view.setVisible(), and hide, gone and setGone all call view.setGone().
 */
package app.snackbar

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * The view helpers of ViewUtils.kt for callers that call them as ViewUtils.x(view).
 */
object ViewUtils {
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    fun dp(dp: Int): Int = dp.dpToPx()

    fun show(view: View) = view.setVisible()

    fun visible(view: View) = view.setVisible()

    fun setVisible(view: View) = view.setVisible()

    fun hide(view: View) = view.setGone()

    fun gone(view: View) = view.setGone()

    fun setGone(view: View) = view.setGone()

    /**
     * attachToRoot defaults to false for callers that leave it out.
     */
    fun inflateView(viewGroup: ViewGroup, @LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
        viewGroup.inflateView(layoutId, attachToRoot)
}
