/*
 * Swipe handler for the cart list. Only CartItem rows can be swiped, and a swipe is reported
 * before the presenter removes that item.
 */
package ru.obterel.android.feature.cart.delivery

import analytics.UserAction
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.model2.CartItem
import app.text.SwipeActionCallback

class SwipeRemoveCallback(
    private val fragment: CartDeliveryFragment,
    context: Context
) : SwipeActionCallback(context) {

    // Only cart items can be swiped away
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val items = fragment.adapter.items

        // A position outside the list, such as -1, gives null, so that row returns 0 and cannot
        // swipe.
        val item = items.getOrNull(viewHolder.adapterPosition)
        if (item is CartItem) {
            return super.getSwipeDirs(recyclerView, viewHolder)
        }

        return 0
    }

    override fun onItemSwiped(position: Int) {
        fragment.analytics.reportButtonClick(UserAction.REMOVE_ITEM_BY_SWIPE)

        // The cast holds because getSwipeDirs allows swiping only on CartItem rows.
        val item = fragment.adapter.items[position] as CartItem
        fragment.presenter.removeItem(item)
    }
}
