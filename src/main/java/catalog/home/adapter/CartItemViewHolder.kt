/*
 * Binds one catalog item to a card: photo, price and count button, title and weight, self-discount
 * label, rating or new badge, and tags. bind sets the click listeners again on every call, because
 * each lambda captures the item of that bind, so a recycled holder acts on its current item.
 * Actions leave the holder only as CatalogAction values through the action callback. Opening the
 * item is throttled by one TimeWaitDecorator per holder, while adding and removing are not.
 */
package catalog.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.catalog3.CatalogViewType
import app.decorator.TimeWaitDecorator
import app.model3.CatalogItemAdapterModel
import app.snackbar.ViewUtils
import app.ui.binding.CatalogItemBinding
import catalog.home.adapter.CatalogAdapter.CatalogAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.obterel.android.R
import java.util.Locale

class CartItemViewHolder(
    private val binding: CatalogItemBinding,
    private val action: (CatalogAction) -> Unit,
    private val isSmallItem: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    // Guards against repeated opening of the item by fast clicks
    private val timeWaitFunction = TimeWaitDecorator()::timeWaitDecorator

    /**
     * The three-line title limit is applied once per holder, since isSmallItem stays fixed for the
     * holder's lifetime.
     */
    init {
        if (isSmallItem) binding.itemTitle.maxLines = 3
    }

    fun bind(item: CatalogItemAdapterModel) {
        loadImage(item.photo)
        bindActions(item)
        bindPrice(item.hasModifiers, item.price, item.priceBeforeDiscount)
        bindTitleAndWeight(item.title, item.weight, item.selfDiscountPercent)
        bindCartCount(item.cartCount, item.hasModifiers, item.selfDiscountPercent)
        // A positive score shows the rating and hides the new badge. With a score of 0 or less,
        // the badge shows only for BANNER_CARD items.
        when {
            item.score > 0 -> {
                bindRating(item.score)
                ViewUtils.setVisible(binding.rating)
                ViewUtils.setGone(binding.newItem)
            }
            else -> {
                ViewUtils.setGone(binding.rating)
                binding.newItem.visibility =
                    if (item.viewType == CatalogViewType.BANNER_CARD) View.VISIBLE else View.GONE
            }
        }
        binding.tagsView.setTags(
            item.tagsPhotos,
            item.priceBeforeDiscount != null,
            isSmallItem
        )
    }

    private fun loadImage(url: String?) {
        Glide.with(binding.root.context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(binding.photo)
    }

    private fun bindTitleAndWeight(
        title: String,
        weight: String,
        selfDiscountPercent: Int?
    ) {
        binding.itemTitle.text = title
        binding.countAndWeight.text = weight
        // Only the label text is set here; whether the label is visible is decided in
        // bindCartCount.
        if (selfDiscountPercent != null) {
            val text = binding.root.context.getString(R.string.catalog_item_self_discount, selfDiscountPercent)
            binding.discountSelf.text = text
        }
    }

    private fun bindPrice(hasModifiers: Boolean, price: Double, discountPrice: Float?) {
        binding.btnCount.setPrice(price)
        binding.btnCount.setDiscountPrice(discountPrice)
        binding.btnCount.setHaveModifiers(hasModifiers)
    }

    private fun bindActions(item: CatalogItemAdapterModel) {
        binding.btnCount.setOnIncrementButtonClickListener {
            // For items with modifiers, the plus button opens the item instead of adding it, under
            // the same throttle as the photo tap.
            if (item.hasModifiers) {
                timeWaitFunction {
                    action.invoke(CatalogAction.OpenAction(item))
                }
            } else {
                action.invoke(CatalogAction.AddAction(item))
            }
        }

        binding.btnCount.setOnDecrementButtonClickListener {
            action.invoke(CatalogAction.RemoveAction(item))
        }

        binding.photoCard.setOnClickListener {
            timeWaitFunction {
                action.invoke(CatalogAction.OpenAction(item))
            }
        }
    }

    private fun bindRating(rating: Float) {
        // A rating of exactly 10 prints without a decimal. Other values are rounded to one decimal
        // with a dot, e.g. 8.46 becomes "8.5".
        binding.rating.text = if (rating == 10f) "10" else String.format(Locale.US, "%.01f", rating)
    }

    private fun bindSelfDiscountVisibility(showSelfDiscount: Boolean) {
        binding.discountSelf.visibility =
            if (showSelfDiscount) View.VISIBLE else View.GONE
    }

    private fun bindCartCount(cartCount: Int, hasModifiers: Boolean, selfDiscountPercent: Int?) {
        // The self-discount label shows only when the percent is positive and the item either has
        // modifiers or is not in the cart. Example: cartCount 2, no modifiers and 15 percent hides
        // it, while cartCount 0 shows it.
        bindSelfDiscountVisibility(
            (hasModifiers || cartCount == 0) && selfDiscountPercent != null && selfDiscountPercent > 0
        )
        // The count badge is hidden at zero, but its text and the button count are updated either
        // way.
        binding.tvCount.visibility =
            if (cartCount > 0) View.VISIBLE else View.GONE
        binding.tvCount.text = cartCount.toString()
        binding.btnCount.setCount(cartCount)
    }
}
