/*
 * Builds a search-results placeholder by stacking alternating shimmer rows and dividers sized to
 * the display. The number of views comes from the screen height, and on narrow screens each view's
 * first inner child is hidden and its wrapper shortened.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import app.snackbar.dpToPx
import app.snackbar.setGone
import app.text.pxToDp
import ru.obterel.android.R

class SearchShimmerLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    
    private val itemHeight = 80
    
    init {
        setupLayout()
    }
    
    private fun addItems(width: Int, height: Int) {
        val fillScreenItemCount = (height.pxToDp / itemHeight) + 1
        // The range is inclusive from 0, so count plus one views are added, alternating item and
        // divider: if pxToDp yields 800, the count is 11 and indices 0 to 11 give 12 views.
        for (index in (0..fillScreenItemCount)) {
            this.addView(createItemView(index, width))
        }
    }
    
    private fun getItemLayoutId(index: Int): Int {
        return if (index % 2 == 0) R.layout.component_shimmer_view_search else R.layout
            .component_shimmer_view_divider
    }
    
    private fun createItemView(index: Int, width: Int): View {
        val constraintLayout =
            ConstraintLayout(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }
        
        inflate(
            constraintLayout.context,
            getItemLayoutId(index),
            constraintLayout
        )
        
        // Compares the system metrics width, converted to dp, with 320. Both inflated layouts must
        // have a ConstraintLayout with at least one child as their first view, or the cast or
        // indexing throws.
        if (width.pxToDp <= 320) {
            val mainWrapper = constraintLayout[0] as ConstraintLayout
            mainWrapper[0].setGone()
            
            // Replacing the layout params fixes the wrapper height at 60.dpToPx.
            mainWrapper.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                60.dpToPx
            )
        }
        
        return constraintLayout
    }
    
    @Suppress("DEPRECATION")
    private fun setupLayout() {
        orientation = VERTICAL
        addItems(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels,
        )
    }
}
