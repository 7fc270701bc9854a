/*
 * Divides pixels by the system density and truncates: 7 px at density 2.0 gives 3.
 */
package app.text

import android.content.res.Resources

fun Int.toDisplayDp(): Int {
    return this.toDp()
}

private fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
