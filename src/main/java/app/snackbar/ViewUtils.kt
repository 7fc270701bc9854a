/*
 * Collects view and context helpers: visibility setters, inflation, color and night-mode checks, a
 * horizontal gradient background, a keyboard-overlap listener and a smooth scroll with an
 * overridden duration. dpToPx converts with system display metrics, truncating. Both the gradient
 * corner radius and the keyboard offset go through it.
 */
package app.snackbar

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * attachToRoot defaults to false, so the parent only supplies layout params and the caller adds
 * the view itself.
 */
fun ViewGroup.inflateView(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context)
        .inflate(layoutRes, this, attachToRoot)

fun Context.getOpaqueColor(@ColorRes colorRes: Int) = ColorUtils.setAlphaComponent(ContextCompat.getColor(this, colorRes), 0xFF)

fun View.setGradientBackground(cornerRadius: Int = 16) {
    val shaderFactory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
        // Called with the drawable's size, so the gradient always spans the full width from
        // gradient_from on the left to gradient_to on the right. CLAMP holds the end colors beyond
        // it.
        override fun resize(width: Int, height: Int): Shader {
            return LinearGradient(
                0f, 0f, width.toFloat(), 0f, intArrayOf(
                    ContextCompat.getColor(context, R.color.gradient_from),
                    ContextCompat.getColor(context, R.color.gradient_to)
                ), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
            )
        }
    }

    val shapeDrawable = PaintDrawable().apply {
        shape = RectShape()
        this.shaderFactory = shaderFactory
        // Example: the default 16 dp becomes 24 px at density 1.5.
        setCornerRadius(cornerRadius.dpToPx().toFloat())
    }

    this.background = LayerDrawable(arrayOf<Drawable>(shapeDrawable))
}

fun Context.isDarkTheme(): Boolean{
    // Masks out the night bits of uiMode so other mode flags don't affect the check.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
}

fun View.setOnImeOverlappingListener(listener: OverlapListener) {
    // Computed once when the listener is set; an 8 dp margin counted into every overlap.
    val offset = 8.dpToPx()
    ViewCompat.setOnApplyWindowInsetsListener(this) {view, inset->
        applyImeInsets(listener, this, offset, view, inset)
    }
}

/**
 * The overlap is how far the view's bottom edge, plus the offset, reaches past screenHeight +
 * navBottom − imeHeight. Example: view top at 1500 with height 300, screen 2000, navBottom 50,
 * imeHeight 800: the line sits at 1250 and the bottom at 1800, so with a 24 px offset the overlap
 * is 574.
 */
private fun applyImeInsets(listener: OverlapListener, target: View, offset: Int, view: View, inset: WindowInsetsCompat): WindowInsetsCompat {
    val imeVisible = inset.isVisible(WindowInsetsCompat.Type.ime())
    val imeHeight = inset.getInsets(WindowInsetsCompat.Type.ime()).bottom
    val navBottom = inset.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    if (imeVisible) {
        listener.onVisibilityChanged(true)
        val locationOnScreen = IntArray(2)
        // Screen coordinates match the screen-height reference used in the overlap sum.
        view.getLocationOnScreen(locationOnScreen)
        val screenHeight = target.resources.displayMetrics.heightPixels
        val overlapping =
            (locationOnScreen[1] + view.height) - (screenHeight + navBottom - imeHeight) + offset
        // onOverlapChanged fires only for a positive overlap; a view that clears the line reports
        // nothing, not zero.
        if (overlapping > 0) {
            listener.onOverlapChanged(overlapping)
        }
    } else {
        listener.onVisibilityChanged(false)
    }
    // Returns the insets as received, without consuming any.
    return inset
}

fun RecyclerView.smoothScrollToPosition(
    position: Int,
    duration: Int = -1
) {
    // Both snap hooks align the target to the start; a positive duration replaces the computed
    // scroll time, otherwise the default timing is kept.
    val smoothScroller: LinearSmoothScroller =
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            override fun calculateTimeForScrolling(dx: Int): Int =
                if (duration > 0) duration else super.calculateTimeForScrolling(dx)
        }

    smoothScroller.targetPosition = position
    // With no layout manager attached, nothing scrolls.
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun Int.dpToPx(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    // Example: 8 dp at density 2.75 is 22.0 and returns 22; fractions are truncated, not rounded.
    val px = this * displayMetrics.density
    return px.toInt()
}
