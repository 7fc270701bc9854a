/*
 * Lists cart items, each with a title, a quantity and plus and minus buttons. DiffUtil marks
 * quantity-only changes with payload 1, which redraws just the quantity controls; other changes
 * rebind the whole row. Taps leave the view holder as an adapter position and reach lambdas built
 * in onCreateViewHolder. These look up the item at that moment and emit Increment or Decrement
 * with its id and groupId.
 */
package app.catalog.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.model.CartItem
import app.ui.binding.QuantityBinding
import ru.obterel.android.R

class CatalogQuantityAdapter(private val additionalItemUpdateEvent: (QuantityUpdateEvent) -> Unit) :
    ListAdapter<CartItem, CatalogQuantityAdapter.QuantityViewHolder>(object : DiffUtil.ItemCallback<CartItem>() {
        override fun areContentsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
            return oldItem.id == newItem.id
        }

        // Payload 1: only the quantity changed
        override fun getChangePayload(oldItem: CartItem, newItem: CartItem): Any? {
            // Payload 1 whenever the quantities differ. Otherwise it returns the default null,
            // which makes RecyclerView call the full bind.
            return if (oldItem.quantity != newItem.quantity) 1 else super.getChangePayload(oldItem, newItem)
        }
    }) {

    override fun onBindViewHolder(holder: QuantityViewHolder, position: Int) {
        holder.bindTitle(getItem(position))
    }

    override fun onBindViewHolder(
        holder: QuantityViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        // Empty payloads fall through to the base call, which delegates to the two-argument bind.
        // A non-empty list whose first entry is not 1 leaves the row as it is.
        if (payloads.isNotEmpty()) {
            if (payloads.firstOrNull() == 1) {
                holder.bindQuantity(getItem(position))
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuantityViewHolder {
        return QuantityViewHolder(
            QuantityBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            { additionalItemUpdateEvent(QuantityUpdateEvent.Increment(getItem(it).id, getItem(it).groupId)) },
            { additionalItemUpdateEvent(QuantityUpdateEvent.Decrement(getItem(it).id, getItem(it).groupId)) },
            )
    }

    inner class QuantityViewHolder(
        private val binding: QuantityBinding,
        updateEventIncrement: (Int) -> Unit,
        updateEventDecrement: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            with(binding) {
                increment.setOnClickListener {
                    // NO_POSITION appears while the holder is being removed or the adapter is
                    // waiting for layout. Skipping it avoids calling getItem with -1.
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(updateEventIncrement)
                }
                decrement.setOnClickListener {
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(updateEventDecrement)
                }
            }
        }

        fun bindTitle(item: CartItem) {
            with(binding) {
                title.text = item.name
            }
            bindQuantity(item)
        }

        fun bindQuantity(item: CartItem) {
            with(binding) {
                quantity.text = item.quantity.toString()
                // Both enabled flags are reset on every bind because holders are recycled.
                decrement.isEnabled = item.quantity != 0
                increment.isEnabled = item.canIncrease
                // Both branches set a color, so a recycled holder never keeps the gray left over
                // from an earlier zero-quantity row.
                if (item.quantity == 0) {
                    quantity.setTextColor(
                        ContextCompat.getColor(
                            quantityContainer.context,
                            R.color.gray_dark
                        )
                    )
                } else {
                    quantity.setTextColor(
                        ContextCompat.getColor(
                            quantityContainer.context,
                            R.color.black
                        )
                    )
                }
            }
        }
    }
}
