package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies [section] only before the items whose adapter position passes [isSection] (for example,
 * a divider between rows but not above the first one). The section's drawing follows its offsets.
 */
class SectionDecoration(
    private val isSection: (Int) -> Boolean,
    private val section: RecyclerView.ItemDecoration
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && isSection(position)) {
            section.getItemOffsets(outRect, view, parent, state)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        section.onDraw(c, parent, state)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        section.onDrawOver(c, parent, state)
    }
}
