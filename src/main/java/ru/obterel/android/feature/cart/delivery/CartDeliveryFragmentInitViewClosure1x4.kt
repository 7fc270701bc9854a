package ru.obterel.android.feature.cart.delivery

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class CartDeliveryFragmentInitViewClosure1x4(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    // Each item takes 70% of the list width so the next one peeks in
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        lp?.width = (width * 0.7).roundToInt()

        return super.checkLayoutParams(lp)
    }
}
