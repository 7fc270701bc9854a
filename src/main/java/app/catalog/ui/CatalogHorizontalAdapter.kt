/*
 * Shows a list of cart summaries, each row holding a title, free-item and extra-cost lines, and a
 * nested vertical list of products. Each row owns its own CatalogQuantityAdapter, and the quantity
 * callback given to this adapter is passed down to every nested one, so plus and minus taps come
 * back up as QuantityUpdateEvent values. When DiffUtil reports that only a row's products changed,
 * the row rebinds its prices and products but keeps its title.
 */
package app.catalog.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.model.CartItem
import app.cart.model.CartSummary
import app.media.PriceFormatter
import app.ui.binding.AdditionalCostsBinding
import app.snackbar.ViewUtils.hide
import app.snackbar.ViewUtils.show
import ru.obterel.android.R

class CatalogHorizontalAdapter(private val additionalItemUpdateEvent: (QuantityUpdateEvent) -> Unit) :
    ListAdapter<CartSummary, CatalogHorizontalAdapter.CatalogHorizontalViewHolder>(object :
        DiffUtil.ItemCallback<CartSummary>() {
        override fun areContentsTheSame(oldItem: CartSummary, newItem: CartSummary) = oldItem == newItem

        override fun areItemsTheSame(oldItem: CartSummary, newItem: CartSummary) = oldItem.id == newItem.id

        // Payload 2: only the product list changed
        override fun getChangePayload(oldItem: CartSummary, newItem: CartSummary): Any? {
            // Returns 2 when the product lists differ but the titles match. Any other change
            // yields the default null payload, which triggers a full bind. Example: a quantity
            // change inside one summary gives 2.
            return if (oldItem.items != newItem.items && oldItem.title == newItem.title) 2 else super.getChangePayload(oldItem, newItem)
        }
    }) {
    override fun onBindViewHolder(holder: CatalogHorizontalViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: CatalogHorizontalViewHolder,
        position: Int, payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. With 2, prices are recomputed as well, because the
        // free and extra counts depend on the product quantities.
        if (payloads.getOrNull(0) == 2) {
            val item = getItem(position)
            holder.bindPrices(item)
            holder.setProducts(item.items)
        } else onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogHorizontalViewHolder {
        return CatalogHorizontalViewHolder(
            AdditionalCostsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), additionalItemUpdateEvent
        )
    }

    inner class CatalogHorizontalViewHolder(
        private val binding: AdditionalCostsBinding,
        additionalItemUpdateEvent: (QuantityUpdateEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private val productsAdapter: CatalogQuantityAdapter by lazy {
            CatalogQuantityAdapter(
                additionalItemUpdateEvent
            )
        }

        /**
         * Touching productsAdapter here creates the lazy adapter during construction, so each
         * row's nested list is wired once.
         */
        init {
            binding.recyclerAdditional.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerAdditional.adapter = productsAdapter
            // With no animator, nested quantity changes apply in place instead of running
            // RecyclerView's default change animation.
            binding.recyclerAdditional.itemAnimator = null
        }

        private fun bindFreeText(item: CartSummary) {
            val freeAmount = item.freeAmount ?: 0
            // A null freeAmount counts as zero, which hides both free lines. Example: 5 products
            // with freeAmount 3 shows 3 of 3, and 2 products shows 2 of 3.
            if (freeAmount == 0) {
                hide(binding.freeText)
                hide(binding.freeTitle)
            } else {
                binding.freeText.text =binding. root.context.getString(
                    R.string.free_delivery,
                    Math.min(countProducts(item), freeAmount),
                    freeAmount
                )
                show(binding.freeTitle)
                show(binding.freeText)
            }
        }

        private fun bindCoast(item: CartSummary) {
            if (item.addCoast == 0f) {
                hide(binding.addCoastTitle)
                hide(binding.addCoastText)
            } else {
                // Counts the products beyond the free allowance and never goes below zero.
                // Example: 5 products with freeAmount 3 gives 2, and 2 products gives 0.
                val additional = Math.max(countProducts(item) - (item.freeAmount ?: 0), 0)
                binding.addCoastText.text = binding.root.context.getString(
                    R.string.additional_cost_items,
                    additional,
                    PriceFormatter.format(item.addCoast)
                )
                show(binding.addCoastText)
                show(binding.addCoastTitle)
            }
        }

        private fun countProducts(summary: CartSummary): Int {
            // Sums quantities rather than counting entries, so an empty list yields 0.
            return summary.items.sumOf { it.quantity }
        }

        fun bind(item: CartSummary) {
            setProducts(item.items)
            binding.titleGroup.text = item.title
            bindPrices(item)
        }

        fun setProducts(products: List<CartItem>) {
            productsAdapter.submitList(products)
        }

        fun bindPrices(item: CartSummary) {
            bindFreeText(item)
            bindCoast(item)
        }
    }
}
