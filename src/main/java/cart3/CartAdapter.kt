/*
 * Displays cart rows that the user cannot edit. Each row shows a photo, the name, the modifier
 * names joined with commas, the quantity, a whole-number price in roubles and the weight.
 * updateItems diffs the current list against the new one, matching rows by item id, and dispatches
 * the changes. A kept row whose contents differ from the new list is reported as changed and
 * rebound.
 */
package cart3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.media.ImageLoader
import app.model2.CartItem
import app.snackbar.ViewUtils
import app.ui.binding.CartItemBinding2

class CartAdapter(
    private var items: List<CartItem>,
) : RecyclerView.Adapter<CartAdapter.CartItemViewHolder>() {

    class CartItemViewHolder(
        private val binding: CartItemBinding2,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Clips the loaded image to the view's outline shape instead of letting it draw past
            // it.
            binding.photo.clipToOutline = true
        }

        /**
         * Appends "name, " for each modifier, then cuts off the trailing two characters: [Cheese,
         * Bacon] becomes "Cheese, Bacon, " and then "Cheese, Bacon". The early return on an empty
         * list matters, because substring(0, -2) would throw.
         */
        private fun formatOptionNames(items: List<CartItem.CartItemModifier>): String {

            if (items.isEmpty()) {
                return ""
            }

            val builder = StringBuilder()
            items.forEach { option ->
                builder.append(option.name).append(", ")
            }
            return builder.substring(0, builder.length - 2)
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: CartItem) {

            ImageLoader.loadImage(binding.photo, item.photo)

            binding.title.text = item.name

            // Visibility is set in both branches because holders are recycled, and a reused view
            // would otherwise keep the previous row's state.
            if (item.modifiers.isNotEmpty()) {
                binding.modifiers.apply {
                    isVisible = true
                    text = formatOptionNames(item.modifiers)
                }
            } else {
                binding.modifiers.isVisible = false
            }

            // Quantity goes through toInt before display, so any fractional part is dropped. A
            // quantity of zero or less hides the field.
            if (item.quantity > 0) {
                ViewUtils.setVisible(binding.quantity)
                binding.quantity.text = item.quantity.toInt().toString()
            } else {
                ViewUtils.setGone(binding.quantity)
            }
            // toInt truncates rather than rounds, so the price always shows as a whole number
            // followed by the rouble sign.
            binding.price.text = "%d ₽".format(item.price.toInt())
            binding.weight.text = item.weight
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CartItemViewHolder {
        val binding = CartItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CartItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CartItemViewHolder,
        position: Int,
    ) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: List<CartItem>) {
        // The diff is computed while items still holds the old list. DiffCallback keeps its own
        // references to both lists, so the field is swapped only after the updates have been
        // dispatched.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, newItems))
        diffResult.dispatchUpdatesTo(this)
        items = newItems
    }

    inner class DiffCallback(
        private val oldList: List<CartItem>,
        private val newList: List<CartItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            // An item's id alone decides whether it stays the same row across the two lists.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            // A row matched by id is rebound when its contents differ between the two lists.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
