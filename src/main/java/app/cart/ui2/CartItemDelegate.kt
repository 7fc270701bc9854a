/*
 * Renders CartItem rows: a claims positions that hold a CartItem, c inflates the cart_product
 * layout into a holder, and b casts the holder and fills it. Each bind sets every view and
 * reattaches the click handlers with the current model, so a recycled holder never keeps the
 * previous item's state or callbacks. Taps go out through CartItemListener with the item id and a
 * snapshot of its modifiers.
 */
package app.cart.ui2

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.catalog2.ModifierModel
import app.checkout.CartModifier
import app.media.ImageLoader
import app.media.PriceFormatter
import app.model2.CartItem
import extensions.gone
import app.snackbar.inflateView
import extensions.visible
import app.ui.binding.CartProductBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class CartItemDelegate(private val listener: CartItemListener) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CartItemViewHolder(parent.inflateView(R.layout.cart_product))
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CartItem

    /**
     * Payloads are ignored, so every call does a full bind. The casts hold only for a holder made
     * by c at a position for which a returns true.
     */
    override fun onBindViewHolder(collection: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as CartItemViewHolder).bind(collection[position] as CartItem)
    }

    private inner class CartItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val binding = CartProductBinding.bind(containerView)

        fun bind(model: CartItem) {
            with(ImageLoader) {
                loadImage(binding.image, model.photo)
            }
            // A tap on the row sends the modifiers as ModifierModel without names, while the two
            // buttons below send CartModifier with names.
            binding.root.setOnClickListener {
                listener.onModifiersChanged(model.id, model.modifiers.map {
                    ModifierModel(
                        it.id,
                        it.groupId,
                        it.quantity
                    )
                })
            }

            binding.minusButton.setOnClickListener {
                listener.onDecrementClicked(model.id, model.modifiers.map { modifier ->
                    CartModifier(
                        modifier.id,
                        modifier.groupId,
                        modifier.quantity,
                        modifier.name
                    )
                })
            }
            binding.plusButton.setOnClickListener {
                listener.onIncrementClicked(model.id, model.modifiers.map { modifier ->
                    CartModifier(
                        modifier.id,
                        modifier.groupId,
                        modifier.quantity,
                        modifier.name
                    )
                })
            }
            // Example: a price of 120 with priceBeforeDiscount 150 shows 150 struck through; a
            // null old price, or one equal to the price, hides the view.
            if (model.priceBeforeDiscount != null && model.priceBeforeDiscount != model.price.toFloat()) {
                binding.productDiscount.visible()
                binding.productDiscount.text = binding.root.context.getString(
                    R.string.product_price,
                    PriceFormatter.formatPriceFloat(model.priceBeforeDiscount!!)
                )
                binding.productDiscount.paintFlags = binding.productDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.productDiscount.gone()
            }
            binding.productTitle.text = model.name
            binding.productCount.text = "%s".format(
                ImageLoader.formatQuantityAsInt(
                    model.quantity,
                    model.isCountable,
                    false
                )
            )
            binding.productPrice.text = PriceFormatter.formatPriceDouble(model.price)
            // The weight shows only when present and not blank. Both other cases hide it, so a
            // reused row never shows the previous item's weight.
            model.weight?.let {
                if (!it.isBlank()) {
                    binding.productWeight.text = "%s".format(it)
                    binding.productWeight.visible()
                } else {
                    binding.productWeight.gone()
                }
            } ?: binding.productWeight.gone()

            if (model.modifiers.isNotEmpty()) {
                binding.productMods.visible()
                val modifiersString = StringBuilder()
                // Example: modifiers Cheese and Bacon give "+ Cheese" and "+ Bacon" on two lines,
                // with no newline after the last.
                for ((i, modifier) in model.modifiers.withIndex()) {
                    modifiersString.append("+ " + modifier.name)
                    if (i != model.modifiers.size - 1) modifiersString.append("\n")
                }
                binding.productMods.text = modifiersString
            } else {
                binding.productMods.gone()
            }

        }

    }

    /**
     * Callbacks fired from a row's views; each carries the item id and the modifiers as they stood
     * at the last bind.
     */
    interface CartItemListener {
        fun onIncrementClicked(
            itemId: Int,
            modifiers: List<CartModifier>
        )

        fun onDecrementClicked(
            itemId: Int,
            modifiers: List<CartModifier>
        )

        fun onModifiersChanged(
            itemId: Int,
            modifiers: List<ModifierModel>
        )
    }
}
