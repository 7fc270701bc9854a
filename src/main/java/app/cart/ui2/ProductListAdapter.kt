/*
 * Binds catalog items to list rows that show an image, title, price and cart counter, and forwards
 * taps to the three constructor callbacks. Rows are diffed by id and by full equality, so a newly
 * submitted list redraws only the items that changed. A full bind sets text and listeners and then
 * prices, while updateProduct asks for a payload rebind that reaches bindPrices alone.
 */
package app.cart.ui2

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.catalog2.CatalogItemModel as CatalogItem
import app.media.ImageLoader
import app.media.PriceFormatter
import extensions.gone
import extensions.visible
import app.ui.binding.ProductItemBinding3 as ProductItemBinding

class ProductListAdapter(
    val addToCart: (CatalogItem) -> Unit,
    val removeFromCart: (CatalogItem) -> Unit,
    val showProductCard: (Int) -> Unit,
) : ListAdapter<CatalogItem, ProductListAdapter.ProductViewHolder>(itemDiffCallback) {

    /**
     * With no payloads, the base class falls through to the two-argument overload for a full bind.
     * When the first payload is the marker, only the price block is redrawn. Any other payload
     * leaves the row as it was.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads[0] == PAYLOAD) {
            holder.bindPrices(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val itemView = ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(itemView)
    }

    /**
     * Looks up the row by item id in the last submitted list and triggers the price-only rebind
     * through the payload marker, so the image is not reloaded.
     */
    fun updateProduct(id: Int) {
        val index = currentList.indexOfFirst { it.id == id }
        if (index == -1) return
        notifyItemChanged(index, PAYLOAD)
    }

    inner class ProductViewHolder(private val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CatalogItem) {

            bindProduct(model, 0, null)
        }

        fun bindPrices(model: CatalogItem) {
            // An item with modifiers always counts as zero, so its row never shows a counter.
            // Otherwise cartPrice serves as the quantity: 2.0 shows the counter with 2, while 0.0
            // falls back to the single price.
            val count = when {
                model.hasModifiers -> 0.0
                else -> model.cartPrice
            }
            // The struck-through old price appears only when priceBeforeDiscount is non-null and
            // is hidden otherwise, so a recycled row does not keep a stale value.
            model.priceBeforeDiscount?.let {
                binding.productCount.catalogOldPrice.apply {
                    visible()
                    text = binding.root.context.getString(R.string.catalog_price_before_discount, PriceFormatter.formatPriceFloat(it.toFloat()))
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } ?: run {
                binding.productCount.catalogOldPrice.gone()
            }
            // Both branches set every view's visibility because rows are recycled and could
            // otherwise keep the other state.
            when (count) {
                0.0 -> {
                    binding.itemQuantity.gone()
                    binding.productCount.apply {
                        discountBadge.visibility = View.GONE
                        addButton.visibility = View.GONE
                        removeButton.visibility = View.GONE
                        totalPriceText.visibility = View.GONE
                        singlePriceText.visibility = View.VISIBLE
                        counterGroup.visibility = View.GONE
                        // Items with modifiers get the price inserted into a format string
                        // resource, while others show the bare minimum price.
                        singlePriceText.text = when {
                            model.hasModifiers -> binding.root.context.getString(R.string.product_item_from_price_text)
                                .format(PriceFormatter.formatPriceDouble(model.minPrice))
                            else -> PriceFormatter.formatPriceDouble(model.minPrice)
                        }
                    }
                }
                else -> {
                    binding.productCount.apply {
                        discountBadge.visibility = View.GONE
                        addButton.visibility = View.VISIBLE
                        removeButton.visibility = View.VISIBLE
                        singlePriceText.visibility = View.GONE
                        totalPriceText.visibility = View.VISIBLE
                        counterGroup.visibility = View.VISIBLE
                    }
                    binding.itemQuantity.apply {
                        visible()
                        text = ImageLoader.formatQuantity(count, model.isCountable)
                    }
                    binding.productCount.totalPriceText.text = PriceFormatter.formatPriceDouble(model.minPrice)
                }
            }
        }

        /**
         * Sets the image, title and listeners, then redraws prices. The listeners capture this
         * model, so they are replaced only at a full bind.
         */
        private fun bindProduct(model: CatalogItem, itemHeight: Int, parentId: Int?) {
            ImageLoader.loadImage(binding.productImage, model.photo)
            binding.productTitle.text = model.title

            binding.root.apply {
                val context = this.context
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (!model.hasModifiers){
                    binding.productCount.singlePriceText.text = PriceFormatter.formatPriceDouble(model.minPrice)
                }else{
                    binding.productCount.singlePriceText.text = context.getString(R.string.product_item_from_price_text).format(PriceFormatter.formatPriceDouble(model.minPrice))
                }
                setOnClickListener {
                    showProductCard.invoke(model.id)
                }
                // Tapping the price adds the item straight to the cart, unless it has modifiers,
                // in which case the product card opens so they can be chosen.
                binding.productCount.singlePriceText.setOnClickListener {
                    if (model.hasModifiers){
                        showProductCard.invoke(model.id)
                    }else{
                        addToCart.invoke(model)
                    }
                }
                binding.productCount.addButton.setOnClickListener {
                    addToCart.invoke(model)
                }
                binding.productCount.removeButton.setOnClickListener {
                    removeFromCart.invoke(model)
                }
            }

            bindPrices(model)
        }

    }

    companion object {
        private const val PAYLOAD = "PAYLOAD"

        /**
         * Items match by id and count as unchanged only if the whole CatalogItem compares equal,
         * so any field change rebinds that row.
         */
        private val itemDiffCallback = object : DiffUtil.ItemCallback<CatalogItem>() {
            override fun areItemsTheSame(
                oldItem: CatalogItem,
                newItem: CatalogItem,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CatalogItem,
                newItem: CatalogItem,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

}
