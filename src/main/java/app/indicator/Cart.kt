package app.indicator

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An item decoration that puts a section (a drawable of a given height, such as a divider) above
 * items. Subclasses say how tall the section before an item is and what it draws. A section is
 * drawn only where the item was given room for it, so a wrapping decoration that gives no room
 * above some items (decoration.SectionDecoration) leaves them without one.
 */
abstract class Cart : RecyclerView.ItemDecoration() {

    abstract fun getSectionSize(position: Int): Int

    abstract fun getSectionDrawable(position: Int, sectionBounds: Rect, child: View): Drawable

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        outRect.set(0, getSectionSize(position), 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val size = getSectionSize(position)
            if (size <= 0 || layoutManager.getTopDecorationHeight(child) < size) continue
            bounds.set(parent.paddingLeft, child.top - size, parent.width - parent.paddingRight, child.top)
            getSectionDrawable(position, bounds, child).apply {
                setBounds(bounds)
                draw(c)
            }
        }
    }
}
