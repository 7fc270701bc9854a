/*
 * Shows catalog items as cards in a RecyclerView, diffing lists by item id and passing every card
 * action to the callback given at construction. The adapter creates CartItemViewHolder instances
 * with that callback and a small-layout flag. Both a full bind and a payload bind end in the
 * holder's bind.
 */
package catalog.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.model3.CatalogItemAdapterModel
import app.ui.binding.CatalogItemBinding

class CartItemAdapter(
    private val onItemAction: (CatalogAdapter.CatalogAction) -> Unit
) : ListAdapter<CatalogItemAdapterModel, CartItemViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * When the latest payload is LAYOUT_PAYLOAD the holder is rebound from the current item. Any
     * other payload list goes to the base class, which falls back to the two-argument overload.
     */
    override fun onBindViewHolder(
        holder: CartItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty() && payloads.last() == LAYOUT_PAYLOAD) {
            val item = getItem(position)
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val binding = CatalogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Cards count as small when the parent is at most 320 pixels wide. A parent that has not
        // been laid out yet reports width 0, so it also counts as small.
        val isSmallItem = parent.width <= 320
        return CartItemViewHolder(binding, onItemAction, isSmallItem)
    }

    companion object {

        // Payload telling the holder to rebind the changed item
        private const val LAYOUT_PAYLOAD = 245

        private val diffCallback = object : DiffUtil.ItemCallback<CatalogItemAdapterModel>() {

            override fun areItemsTheSame(
                oldItem: CatalogItemAdapterModel,
                newItem: CatalogItemAdapterModel
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: CatalogItemAdapterModel,
                newItem: CatalogItemAdapterModel
            ): Boolean = oldItem == newItem

            // Any content difference yields LAYOUT_PAYLOAD, so a changed item reuses its existing
            // holder instead of getting a full rebind.
            override fun getChangePayload(
                oldItem: CatalogItemAdapterModel,
                newItem: CatalogItemAdapterModel
            ): Any? = if (oldItem != newItem) LAYOUT_PAYLOAD else super.getChangePayload(oldItem, newItem)
        }
    }
}
