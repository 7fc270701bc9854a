/*
 * Short view helpers used across the screens: visibility, dp to px, text size in sp, a fade-in,
 * a ripple foreground and colour lookup.
 */
package extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.snackbar.dpToPx

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

// Takes the view out of the layout, like gone()
fun View.collapse() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun TextView.setTextSize(sp: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
}

// dp to pixels with the system display metrics, truncating
val Int.dp: Int
    get() = dpToPx()

val Int.px: Int
    get() = dpToPx()

fun View.fadeIn(duration: Long = 300L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

fun View.applyRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}

@ColorInt
fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
