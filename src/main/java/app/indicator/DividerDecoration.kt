/*
 * Gives the Cart base class a section size of ViewUtils.dpToPx(2) and the same divider drawable
 * for every position. The drawable is loaded once from resources when the object is built.
 */
package app.indicator

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.snackbar.ViewUtils
import ru.obterel.android.R

class DividerDecoration(context: Context) : Cart() {
    /**
     * The !! makes the constructor throw if the rv_divider drawable cannot be loaded.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.rv_divider)!!

    override fun getSectionSize(position: Int): Int {
        return ViewUtils.dpToPx(2)
    }

    override fun getSectionDrawable(
        position: Int,
        sectionBounds: Rect,
        child: View
    ): Drawable {
        return divider
    }
}
