/*
 * Horizontal layout manager that records the adapter's item count in onLayoutChildren, and
 * checkLayoutParams reads that count while views are laid out.
 */
package ru.obterel.android.feature.cart.delivery

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class CartDeliveryFragmentSetupDeliveryTermsRecyclerClosure1x1(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    private var itemCount = 0

    // A single item fills the width; several items take 70% each
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        when {
            itemCount > 1 -> lp?.width = (width * 0.7).roundToInt()
            else -> lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        return super.checkLayoutParams(lp)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // This is stored before calling super, so width checks made during this layout pass see
        // the new count. A null state counts as zero, which gives full width. For example, 3 items
        // in a 1000px list are 700px each.
        itemCount = state?.itemCount ?: 0

        super.onLayoutChildren(recycler, state)
    }
}
