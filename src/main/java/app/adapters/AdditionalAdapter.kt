/*
 * Renders a list of add-on rows of four kinds (group title, product, free count, paid count) into
 * one shared cart-item layout. ListAdapter diffs each list passed to update against the current
 * one and calls onBindViewHolder only for positions that changed. The view holder then restyles
 * the same title, count and price views for each row kind. Holders are recycled between kinds, so
 * bind first restores the defaults captured when the holder was created and only then applies the
 * styling for that kind.
 */
package app.adapters

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.obterel.android.R
import app.catalog2.AdditionalProductModel
import app.ui.binding.CartItemBinding
import app.media.PriceFormatter
import extensions.collapse
import extensions.hide

class AdditionalAdapter : ListAdapter<AdditionalProductModel, AdditionalAdapter.AdditionalViewHolder>(diffCallback) {

    // Shows the given rows in place of the current ones
    fun update(items: List<AdditionalProductModel>) {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalViewHolder {
        return AdditionalViewHolder(CartItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false))
    }

    override fun onBindViewHolder(holder: AdditionalViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Reads the layout's initial title typeface, size and top margin at construction, before any
     * bind has changed them, so later binds can undo the previous row's styling.
     */
    class AdditionalViewHolder(private val binding: CartItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val defaultTypeface = binding.title.typeface
        private val defaultTextSize = binding.title.textSize
        private val defaultTopMargin = (binding.title.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        fun bind(additional: AdditionalProductModel) {
            // These are restored on every bind because a holder last used for a title row has
            // collapsed count and price, bold 18sp text and possibly a top margin, and a product
            // row hides the price.
            binding.count.visibility = View.VISIBLE
            binding.price.visibility = View.VISIBLE
            binding.title.typeface = defaultTypeface
            // The textSize getter returns pixels, so the saved value must be reapplied in
            // COMPLEX_UNIT_PX; the plain setter used in bindTitle takes sp instead.
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            setTitleMargin(false)
            // The when covers every enum constant, so each row goes through exactly one styling
            // path.
            when (additional.type) {
                AdditionalProductModel.AdditionalProductType.TITLE -> bindTitle(additional)
                AdditionalProductModel.AdditionalProductType.PRODUCT -> bindProduct(additional)
                AdditionalProductModel.AdditionalProductType.FREE_COUNT -> bindFreeCount(additional)
                AdditionalProductModel.AdditionalProductType.PAID_COUNT -> bindPaidCount(additional)
            }
        }

        private fun bindFreeCount(additional: AdditionalProductModel) {
            with(binding) {
                title.apply {
                    text = root.context.getString(R.string.free)
                    // Bolds on top of the current typeface, which bind has just reset to the
                    // default.
                    setTypeface(typeface, Typeface.BOLD)
                }
                count.text = root.context.getString(R.string.number, additional.groupFreeCount)
                // Free rows are shown at a formatted zero price, whatever the model holds.
                price.text = PriceFormatter.formatFloatPrice(0.0f)
            }
        }

        private fun bindPaidCount(additional: AdditionalProductModel) {
            with(binding) {
                title.apply {
                    text = root.context.getString(R.string.paid)
                    setTypeface(typeface, Typeface.BOLD)
                }
                count.text = root.context.getString(R.string.number, additional.selectedCount)
                // The paid row pairs selectedCount with the group's added price rather than a
                // per-item price.
                price.text = PriceFormatter.formatFloatPrice(additional.groupAddPrice)
            }
        }

        private fun bindProduct(product: AdditionalProductModel) {
            with(binding) {
                title.text = product.title
                count.text = root.context.getString(R.string.number, product.selectedCount)
                // Product rows show only the name and the count.
                price.hide()
            }
        }

        private fun bindTitle(additional: AdditionalProductModel) {
            with(binding) {
                // Every group title except the first one gets a top margin
                setTitleMargin(adapterPosition != 0)
                title.apply {
                    setTypeface(typeface, Typeface.BOLD)
                    textSize = 18f
                    text = additional.groupTitle
                }
                count.collapse()
                price.collapse()
            }
        }

        private fun setTitleMargin(update: Boolean) {
            // Reassigning layoutParams afterwards makes the view request a new layout, so the
            // changed margin takes effect.
            val params = binding.title.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = if (update) {
                // Converts the dimension resource to whole pixels by truncating it.
                binding.root.context.resources.getDimension(R.dimen.default_medium_margin).toInt()
            } else {
                defaultTopMargin
            }
            binding.title.layoutParams = params
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<AdditionalProductModel>() {
            // Uses equals, so any field that equals compares triggers a rebind of that row.
            override fun areContentsTheSame(oldItem: AdditionalProductModel, newItem: AdditionalProductModel): Boolean {
                return oldItem == newItem
            }

            // Identity combines id, groupId and type, so the same product under two groups, or a
            // title and a product row that share an id, are treated as different rows.
            override fun areItemsTheSame(oldItem: AdditionalProductModel, newItem: AdditionalProductModel): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.groupId == newItem.groupId &&
                        oldItem.type == newItem.type
            }
        }
    }
}
