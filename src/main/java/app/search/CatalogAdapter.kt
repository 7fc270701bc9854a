/*
 * Binds catalog items into RecyclerView rows with a photo, title, price and quantity control, and
 * turns taps into CatalogAction events for the onEvent callback. Each click handler looks up the
 * row's current item in currentList and picks an action type. Photo and title taps, and increments
 * on items with modifiers, give SHOW_CARD; other increments give ADD; decrements give REMOVE. The
 * diff callback matches rows by id and tags quantity changes with the "ITEM_COUNT" payload, so the
 * payload bind refreshes only the quantity views instead of the photo, price and title.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.CatalogItemModel as CatalogItem
import app.catalog3.CatalogAction
import app.catalog3.CatalogAction.CatalogActionType
import app.media.ImageLoader as QuantityFormatter
import app.snackbar.dpToPx
import app.snackbar.setGone
import app.text.pxToDp
import app.ui.binding.CatalogItemBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.obterel.android.R

class CatalogAdapter(
    private val onEvent: (CatalogAction) -> Unit,
    private val displayWidth: Int
) : ListAdapter<CatalogItem, CatalogAdapter.CatalogViewHolder>(DIFF_CALLBACK) {

    /**
     * Inner class, so its handlers can reach the adapter's currentList, onEvent and displayWidth.
     */
    inner class CatalogViewHolder(private val binding: CatalogItemBinding2) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            // At a displayWidth of 320 dp or less, the photo card is hidden and the title gets a 16
            // dp top margin. This runs once per holder at creation, not on each bind.
            if (displayWidth.pxToDp <= 320) {
                binding.catalogPhotoCard.setGone()
                val layoutParams = binding.catalogTitle.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, dpToPx(16), 0, 0)
                binding.catalogTitle.layoutParams = layoutParams
                binding.catalogTitle.setOnClickListener { view: View? ->
                    onCatalogTitleClick(this@CatalogAdapter, this@CatalogViewHolder, view)
                }
            }
            setupListeners()
        }

        private fun onCatalogTitleClick(
            adapter: CatalogAdapter, holder: CatalogViewHolder,
            view: View?
        ) {
            // The item is read at the holder's current adapter position, so a click acts on the
            // item the row shows now, not the one it showed when the listener was set.
            val catalogItem =
                adapter.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
            adapter.onEvent.invoke(
                CatalogAction(catalogItem, CatalogActionType.SHOW_CARD)
            )
        }

        fun bind(item: CatalogItem) {
            // Sets photo, price, title and quantity in turn; the payload path repeats only the
            // last of these.
            loadPhoto(item.photo)
            bindPriceInfo(item.hasModifiers, item.getTotalPrice(), item.priceBeforeDiscount)
            setTitle(item.title)
            updateQuantity(item)
        }

        private fun loadPhoto(photo: String?) {
            // gray2 fills the image while it loads and stays if the load fails.
            Glide.with(binding.getRoot().context)
                .load(photo)
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.color.gray2)
                .error(R.color.gray2).into(
                    binding.catalogPhoto
                )
        }

        private fun setTitle(title: String) {
            binding.catalogTitle.text = title
        }

        private fun bindPriceInfo(
            hasModifiers: Boolean,
            totalPrice: Double,
            priceBeforeDiscount: Float?
        ) {
            // Only the values are handed over here; countButton decides how to show them.
            binding.countButton.setPrice(totalPrice)
            binding.countButton.setDiscountPrice(priceBeforeDiscount)
            binding.countButton.setHaveModifiers(hasModifiers)
        }

        private fun setupListeners() {
            binding.countButton.setOnIncrementButtonClickListener {
                onIncrementClick(this@CatalogAdapter, this@CatalogViewHolder)
            }
            binding.countButton.setOnDecrementButtonClickListener {
                onDecrementClick(this@CatalogAdapter, this@CatalogViewHolder)
            }
            binding.catalogPhotoCard.setOnClickListener { view: View? ->
                onPhotoClick(this@CatalogAdapter, this@CatalogViewHolder, view)
            }
            binding.catalogTitle.setOnClickListener { view: View? ->
                onTitleClick(this@CatalogAdapter, this@CatalogViewHolder, view)
            }
        }

        private fun onIncrementClick(adapter: CatalogAdapter, holder: CatalogViewHolder) {
            val catalogItem =
                adapter.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
            // Items with any modifiers open the card instead of adding. For example, an item with
            // 2 modifiers gives SHOW_CARD, and one with 0 gives ADD.
            val action: CatalogActionType = if (catalogItem.modifiers.size > 0) {
                CatalogActionType.SHOW_CARD
            } else {
                CatalogActionType.ADD
            }
            adapter.onEvent.invoke(
                CatalogAction(catalogItem, action)
            )
        }

        private fun onDecrementClick(adapter: CatalogAdapter, holder: CatalogViewHolder) {
            val catalogItem =
                adapter.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
            adapter.onEvent.invoke(
                CatalogAction(catalogItem, CatalogActionType.REMOVE)
            )
        }

        private fun onPhotoClick(
            adapter: CatalogAdapter, holder: CatalogViewHolder,
            view: View?
        ) {
            val catalogItem =
                adapter.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
            adapter.onEvent.invoke(
                CatalogAction(catalogItem, CatalogActionType.SHOW_CARD)
            )
        }

        private fun onTitleClick(
            adapter: CatalogAdapter, holder: CatalogViewHolder,
            view: View?
        ) {
            val catalogItem =
                adapter.currentList.getOrNull(holder.bindingAdapterPosition) ?: return
            adapter.onEvent.invoke(
                CatalogAction(catalogItem, CatalogActionType.SHOW_CARD)
            )
        }

        fun updateQuantity(model: CatalogItem) {
            // With modifiers the shown quantity is forced to 0, so a cartQuantity of 2.0 hides the
            // badge and sets the button count to 0. Note that the increment handler checks
            // modifiers.size, not hasModifiers.
            val quantity = if (model.hasModifiers) 0.0 else model.cartQuantity
            // The badge is shown only for a quantity above 0.
            binding.itemQuantity.setVisibility(if (quantity > 0.0) View.VISIBLE else View.GONE)
            binding.itemQuantity.text = QuantityFormatter.formatQuantity(quantity, model.isCountable)
            binding.countButton.setCount(quantity)
        }
    }

    /**
     * Full bind, reached directly or through the payload overload's super call.
     */
    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Only the first payload is checked; no payload, or any other value, falls through to super,
     * which calls the two-argument overload for a full bind.
     */
    override fun onBindViewHolder(
        holder: CatalogViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // A count-only change rebinds just the quantity views
        if (payloads.firstOrNull() == "ITEM_COUNT")
            holder.updateQuantity(getItem(position))
        else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        // attachToParent is false because RecyclerView adds the view itself.
        val binding = CatalogItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogViewHolder(binding)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CatalogItem> =
            object : DiffUtil.ItemCallback<CatalogItem>() {
                override fun areContentsTheSame(
                    oldItem: CatalogItem,
                    newItem: CatalogItem
                ): Boolean {
                    // Logs both titles and quantities to standard output whenever the quantity
                    // differs.
                    if (oldItem.cartQuantity != newItem.cartQuantity) {
                        println(oldItem.title + " + " + oldItem.cartQuantity + " | " + newItem.title + " + " + newItem.cartQuantity)
                    }
                    // Quantity is compared first, so a quantity change always marks the item as
                    // changed, whatever CatalogItem equality covers.
                    return oldItem.cartQuantity == newItem.cartQuantity && oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: CatalogItem,
                    newItem: CatalogItem
                ): Boolean {
                    // Rows are matched by id, so an item whose other fields change stays in the
                    // same row and is rebound there.
                    return oldItem.id == newItem.id
                }

                override fun getChangePayload(
                    oldItem: CatalogItem,
                    newItem: CatalogItem
                ): Any? {
                    // Any quantity difference yields "ITEM_COUNT", even when other fields differ
                    // too, and the row then refreshes only its quantity views. When the quantities
                    // are equal, the base payload is null, which leads to a full rebind.
                    return if (oldItem.cartQuantity == newItem.cartQuantity) {
                        super.getChangePayload(oldItem, newItem)
                    } else {
                        "ITEM_COUNT"
                    }
                }
            }
    }
}
