package ru.obterel.android.feature.catalog.screens.home.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CatalogHorizontalLayoutManager(
    private val context: Context,
    private val itemWidthScale: Float
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    // Every item takes a fixed fraction of the list width and the full height
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        lp?.width = (width * itemWidthScale).toInt()
        lp?.height = RecyclerView.LayoutParams.MATCH_PARENT
        return super.checkLayoutParams(lp)
    }

    // The list height follows the scaled item width plus a density-dependent offset
    override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
        val width = View.MeasureSpec.getSize(wSpec)
        val is320Width = width / context.resources.displayMetrics.density <= 320
        val identityOffset = ((if (is320Width) 130 else 110) * context.resources.displayMetrics.density)
        val newHeight = (width * itemWidthScale + identityOffset).toInt()
        val newSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY)
        super.setMeasuredDimension(childrenBounds, wSpec, newSpec)
    }
}
