/*
 * Converts between dp and px using the system display density over 160; at 480 dpi the factor is
 * 3, so 10 dp gives 30 px.
 */
package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

object DensityConverter {

    fun dpToPx(dp: Int) = (dp * (Resources.getSystem().displayMetrics.densityDpi / 160f)).roundToInt()

    fun pxToDp(px: Int) = (px / (Resources.getSystem().displayMetrics.densityDpi / 160f)).roundToInt()

}
