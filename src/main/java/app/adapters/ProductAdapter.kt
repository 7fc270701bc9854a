/*
 * Shows order products as clickable rows with a photo, name, price, quantity, weight and an
 * optional list of modifiers. The click callback passed to the adapter is handed to each holder it
 * creates. Every bind registers the root click listener again with the bound model, so a recycled
 * row reports its current product. Rows are diffed by id, and by equals for their contents, when
 * update submits a new list.
 */
package app.adapters

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.obterel.android.R
import app.catalog2.OrderProductModel
import app.ui.binding.ProductItemBinding2
import app.media.ImageLoader
import app.media.PriceFormatter

class ProductAdapter(private val onProductClick: (OrderProductModel) -> Unit) :
    ListAdapter<OrderProductModel, ProductAdapter.ProductHolder>(object : DiffUtil.ItemCallback<OrderProductModel>() {
        override fun areContentsTheSame(oldItem: OrderProductModel, newItem: OrderProductModel): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: OrderProductModel, newItem: OrderProductModel): Boolean = oldItem.id == newItem.id
    }) {

    // Shows the given rows in place of the current ones
    fun update(items: List<OrderProductModel>) {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        return ProductHolder(ProductItemBinding2.inflate(LayoutInflater.from(parent.context),
            parent,
            false), onProductClick)
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ProductHolder(private val binding: ProductItemBinding2, private val onProductClick: (OrderProductModel) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OrderProductModel) {
            with(binding) {
                ImageLoader.loadImage(listItemProductDetailsImage, model.photo)
                productName.text = model.name
                // The color is applied only to the struck-out old price line, never to the current
                // price.
                val textColor = ContextCompat.getColor(root.context, R.color.colorSecondary)
                price.text = createPriceText(model.price, model.priceBeforeDiscount, textColor)
                quantity.text = model.quantityString
                // info is nullable; a null weight sets null text, which clears any value left over
                // from a recycled row.
                weight.text = model.info?.weight
                // Rebinding replaces the listener, so the lambda always holds the model from this
                // bind.
                root.setOnClickListener { onItemClick(this@ProductHolder, model) }
            }
            bindOptions(model)
        }

        /**
         * Builds one line per modifier in the form "+ name", joined by newlines with none after
         * the last; modifiers named A and B give "+ A\n+ B".
         */
        private fun bindOptions(model: OrderProductModel) {
            with(model.modifiers) {
                if (this != null && isNotEmpty()) {
                    val options = buildString {
                        repeat(size) { i ->
                            append("+ ")
                            // elementAt works on any Iterable, so modifiers need not be a List.
                            append(this@with.elementAt(i).name)
                            if (i != size - 1) {
                                append("\n")
                            }
                        }
                    }
                    with(binding.modifiers) {
                        isVisible = true
                        this.text = options
                    }
                } else {
                    // A null or empty modifier collection hides the view and clears its text, so a
                    // recycled row does not keep an older product's options.
                    with(binding.modifiers) {
                        isVisible = false
                        text = ""
                    }
                }
            }
        }

        // Old price (if any) is struck through and colored on the first line, the current price follows
        private fun createPriceText(price: Double, priceBeforeDiscount: Double?, textColor: Int): SpannedString {
            val valueString = SpannableStringBuilder()
            // Both spans start at index 0 because the builder is still empty. The strikethrough
            // ends after the old price, and the color also covers the newline. An old price of 500
            // and a price of 400 give a struck, colored formatted 500, a line break, then a plain
            // formatted 400. With no old price the result is only the formatted current price,
            // without spans.
            priceBeforeDiscount?.let { oldPrice ->
                val colorSpan = ForegroundColorSpan(textColor)
                val colorSpanStart = valueString.length
                val strikeThroughSpan = StrikethroughSpan()
                val strikeThroughSpanStart = valueString.length
                valueString.append(PriceFormatter.formatPrice(oldPrice))
                valueString.setSpan(strikeThroughSpan, strikeThroughSpanStart, valueString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                valueString.append("\n")
                valueString.setSpan(colorSpan, colorSpanStart, valueString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            valueString.append(PriceFormatter.formatPrice(price))
            // Returns an immutable copy that keeps the text and its spans.
            return SpannedString(valueString)
        }

        /**
         * Forwards a row click to the holder's callback with the bound model.
         */
        private companion object {
            @JvmStatic
            fun onItemClick(holder: ProductHolder, model: OrderProductModel) = holder.onProductClick(model)
        }
    }
}

// The binding's views under the names this adapter gives them.
private val ProductItemBinding2.listItemProductDetailsImage get() = productImage
