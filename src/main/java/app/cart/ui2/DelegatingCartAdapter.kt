/*
 * Builds one list adapter for mixed cart rows, with a diff callback that knows only CartItem and
 * PromoEventModel.Product items and leaves rendering to the delegates passed in. The constructor
 * starts it with an empty list and registers each delegate in the order given, and setData
 * supplies every later list.
 */
package app.cart.ui2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.catalog2.PromoEventModel
import app.model2.CartItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class DelegatingCartAdapter(
    vararg delegate: AdapterDelegate<List<Any>>
) : AsyncListDifferDelegationAdapter<Any>(
    object : DiffUtil.ItemCallback<Any>() {
        /**
         * A non-null payload for every change sends updates with a payload, which lets the default
         * animator reuse the existing holder instead of cross-fading.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any = Any()

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem is CartItem && newItem is CartItem && oldItem.quantity == newItem.quantity)
                    || (oldItem is PromoEventModel.Product && newItem is PromoEventModel.Product
                    && oldItem == newItem)

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem is CartItem && newItem is CartItem && oldItem.id == newItem.id
                    && oldItem.matchesModifiers(newItem.modifierInfos))
                    || (oldItem is PromoEventModel.Product && newItem is PromoEventModel.Product
                    && oldItem.id == newItem.id)


    }
) {

    init {
        setItems(ArrayList())
        delegate.forEach { delegatesManager.addDelegate(it) }
    }

    // Copies the rows into a new list, so later changes to the caller's list do not reach the one
    // passed to setItems.
    fun setData(data: List<Any>) {
        val list = mutableListOf<Any>()
        list.addAll(data)
        setItems(list)
    }
}
