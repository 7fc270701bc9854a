/*
 * Renders promos as cards with a title, an on/off switcher, an optional description, a reward tag
 * and, for gift rewards, product photos, names and a chosen-of-maximum counter. ListAdapter diffs
 * submitted lists by id and equality, and every bind redraws the card from the Promo alone. bind
 * first sets the title, switch state and enabled state, then bindRewardInfo draws the tag and the
 * gift area. Clicks on the card, the change-quantity button and the choose-gifts button all go to
 * the same dialog callback, while the switcher reports its checked state to the activation
 * callback. Click handlers look up the promo by adapter position at click time, so the holder
 * stores no promo.
 */
package gifts.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.discount.Discount
import app.discount.Product
import app.discount.Promo
import app.model2.PromoEvent
import app.ui.binding.PromoProductBinding

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

import extensions.dp
import extensions.hide
import extensions.show
import app.media.ImageLoader
import ru.obterel.android.R

/**
 * onOpenDialogClick receives the clicked promo. onActivatePromoEvent receives the switcher's
 * checked state and the promo.
 */
class PromoListAdapter(
    private val onOpenDialogClick: (Promo) -> Unit,
    private val onActivatePromoEvent: (Boolean, Promo) -> Unit,
) : ListAdapter<Promo, PromoListAdapter.PromoViewHolder>(
    PromoDiffCallback()
) {

    /**
     * Items match by id. Any difference reported by Promo's equals triggers a full rebind, since
     * no change payload is defined.
     */
    class PromoDiffCallback : DiffUtil.ItemCallback<Promo>() {
        override fun areContentsTheSame(oldItem : Promo, newItem : Promo) = oldItem == newItem
        override fun areItemsTheSame(oldItem : Promo, newItem : Promo) = oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : PromoViewHolder {
        return PromoViewHolder(
            binding = PromoProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder : PromoViewHolder, position : Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner so that its click handlers can call the adapter's getItem and reach the constructor
     * callbacks.
     */
    inner class PromoViewHolder(private val binding : PromoProductBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder, not per bind, and each resolves its promo only
         * when the click happens.
         */
        init {
            binding.root.setOnClickListener { onRootClick(it) }
            binding.btnChangeQuantity.setOnClickListener { onChangeQuantityClick(it) }
            binding.btnChooseGifts.setOnClickListener { onChooseGiftsClick(it) }
            binding.switcher.setOnClickListener { onSwitchClick(it) }
        }

        private val context : Context
            get() = binding.root.context

        private fun onRootClick(v: View) {
            // NO_POSITION occurs while the holder is detached from the data, for example during a
            // removal. getItem would fail there, so the click is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onOpenDialogClick(getItem(adapterPosition))
        }

        private fun onChangeQuantityClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onOpenDialogClick(getItem(adapterPosition))
        }

        private fun onChooseGiftsClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onOpenDialogClick(getItem(adapterPosition))
        }

        private fun onSwitchClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The checked state is read when the listener runs, and the switcher is not reset
            // here. It takes its next value from the promo's status on the next bind.
            onActivatePromoEvent(binding.switcher.isChecked, getItem(adapterPosition))
        }

        /**
         * state gates every gift view. counted chooses tvGiftMultiply over tvGiftSingle, and
         * countable shows the change button and count tag. Example: (true, false, true) shows
         * photos, single text, button and tag, and hides the multiply text.
         */
        private fun updateGiftVisibility(state : Boolean, counted : Boolean, countable : Boolean) {
            binding.cntrPhoto.isVisible = state
            binding.tvGiftSingle.isVisible = !counted && state
            binding.tvGiftMultiply.isVisible = counted && state
            binding.btnChangeQuantity.isVisible = countable && state
            binding.tagProductsCount.isVisible = countable && state
        }

        private fun createPhotoView(shapes : ShapeAppearanceModel) =
            ShapeableImageView(context).apply {
                shapeAppearanceModel = shapes
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

        private fun buildCountText(curr : Int, max : Int) = context.getString(R.string.promo_gifts_count, curr, max)

        /**
         * Both span starts are read from the still-empty builder, so they are 0. Both spans
         * therefore cover the whole text: bold and coloured. Inside apply, context resolves to the
         * holder's property. The result is copied into an immutable SpannedString.
         */
        private fun buildGiftText(curr : Int) =
            SpannableStringBuilder().apply {
                val color = ContextCompat.getColor(context, R.color.primaryDarkLineColor)
                val spanColor = ForegroundColorSpan(color)
                val spanColorStart = length
                val spanBold = StyleSpan(Typeface.BOLD)
                val spanBoldStart = length
                append(this@PromoViewHolder.context.getString(R.string.promo_free_gift))
                append(" ")
                // The quantity picks the plural form and is also the format argument. For example,
                // 3 chosen gifts selects the plural form for 3 and inserts 3.
                append(context.resources.getQuantityString(R.plurals.promo_one_of_multiply_x, curr, curr))
                setSpan(spanBold, spanBoldStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(spanColor, spanColorStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }

        /**
         * With no products the photo container is hidden and left as it was. Otherwise it is
         * emptied and refilled with one 32dp rounded image per product, and each image loads from
         * the product's imageUrl.
         */
        private fun bindProductPhotos(products : List<Product>) {
            val photos = products
            if (photos.isEmpty()) {
                binding.cntrPhoto.hide()
                return
            }

            val size = 32.dp
            val margin = 8.dp
            val lp = ViewGroup.MarginLayoutParams(size, size)
            val shapes = ShapeAppearanceModel().withCornerSize(
                context.resources.getDimension(R.dimen.productPhotoPromoItemCornerRadius)
            )

            binding.cntrPhoto.removeAllViews()
            for ((pos, item) in photos.withIndex()) {
                val view = createPhotoView(shapes)
                lp.marginStart = margin * pos
                view.layoutParams = lp
                // The stroke is only added when several photos are shown.
                if (photos.size > 1) {
                    view.strokeWidth = 1.dp.toFloat()
                    view.strokeColor = ColorStateList.valueOf(-1)
                }
                binding.cntrPhoto.addView(view)
                ImageLoader.load(view, item.imageUrl)
            }
        }

        private fun setProductsCount(curr : Int, max : Int) {
            binding.tagProductsCount.text = buildCountText(curr, max)
        }

        private fun bindDescription(desc : String?) {
            // Null, empty or whitespace-only descriptions all hide the view.
            if (desc == null || desc.isBlank()) {
                binding.tvDescription.hide()
                return
            }
            binding.tvDescription.show()
            binding.tvDescription.text = desc
        }

        /**
         * Sets gift texts, photos and the counter for the reward type. Gift views are hidden
         * entirely for any other type.
         */
        private fun bindReward(reward : Discount) {
            when (reward) {
                is Discount.DishDiscount, is Discount.GiftSimpleDiscount -> {
                    val rewardProducts = reward.products
                    bindProductPhotos(rewardProducts)
                    binding.tvGiftSingle.show()
                    binding.tvGiftMultiply.hide()
                    binding.tvGiftSingle.text = rewardProducts.firstOrNull()?.name
                    // Change button and count tag are hidden because these types are not
                    // countable. With no products, state is false and every gift view is hidden.
                    updateGiftVisibility(rewardProducts.isNotEmpty(), false, false)
                }

                is Discount.GiftSingleDiscount -> {
                    // rewardProducts keeps only items with quantity above 0, and productsCount
                    // sums all quantities. Example: quantities [2, 0, 1] give two photos and a
                    // count of 3.
                    val (rewardProducts, productsCount) = reward.let { it.products.filter { it.quantity > 0 } to it.products.sumOf { it.quantity } }
                    // True when the quantities sum to 0, that is, no gift has been chosen yet. The
                    // branch then offers the choose button and a counter with 0 as the current
                    // value.
                    val hasChoices = productsCount == 0
                    when (hasChoices) {
                        true -> {
                            binding.btnChooseGifts.show()
                            setProductsCount(productsCount, reward.maxQuantity)
                            updateGiftVisibility(reward.products.isNotEmpty(), false, true)
                        }

                        else -> {
                            binding.btnChooseGifts.hide()
                            setProductsCount(productsCount, reward.maxQuantity)
                            bindProductPhotos(rewardProducts)
                            updateGiftVisibility(reward.products.isNotEmpty(), true, true)
                            // These explicit calls run after updateGiftVisibility, which had shown
                            // the multiply text because counted is true. They override it so the
                            // single text with the first chosen product's name is shown.
                            binding.tvGiftSingle.show()
                            binding.tvGiftMultiply.hide()
                            binding.tvGiftSingle.text = rewardProducts.firstOrNull()?.name
                        }
                    }
                }

                is Discount.GiftMultiplyDiscount -> {
                    // Same split as the single-gift branch: chosen items are filtered, and all
                    // quantities are summed for the counter.
                    val (rewardProducts, productsCount) = reward.let { it.products.filter { it.quantity > 0 } to it.products.sumOf { it.quantity } }
                    val hasChoices = productsCount == 0
                    when (hasChoices) {
                        true -> {
                            binding.btnChooseGifts.show()
                            setProductsCount(productsCount, reward.maxQuantity)
                            updateGiftVisibility(reward.products.isNotEmpty(), false, true)
                        }

                        else -> {
                            binding.btnChooseGifts.hide()
                            setProductsCount(productsCount, reward.maxQuantity)
                            bindProductPhotos(rewardProducts)
                            updateGiftVisibility(reward.products.isNotEmpty(), true, true)
                            // A positive sum shows the styled text that builds the plural phrase
                            // from the total. Example: quantities [1, 2] give the text for 3.
                            when (productsCount > 0) {
                                true -> {
                                    binding.tvGiftSingle.hide()
                                    binding.tvGiftMultiply.show()
                                    binding.tvGiftMultiply.text = buildGiftText(productsCount)
                                }

                                else -> {
                                    binding.tvGiftSingle.show()
                                    binding.tvGiftMultiply.hide()
                                    binding.tvGiftSingle.text = reward.products.firstOrNull()?.name
                                }
                            }
                        }
                    }
                }

                else -> {
                    binding.cntrPhoto.hide()
                    binding.tvGiftSingle.hide()
                    binding.tvGiftMultiply.hide()
                    binding.btnChangeQuantity.hide()
                    binding.tagProductsCount.hide()
                }
            }
        }

        /**
         * The tag must be bound as well as the gift area, because both depend on the reward type
         * and a recycled holder may carry the views of another type.
         */
        private fun bindRewardInfo(reward : Discount) {
            bindRewardTag(reward)
            bindReward(reward)
        }

        /**
         * Gift rewards get the gift icon and a fixed text. Other types show their own description
         * without an icon, or hide the tag when the description is empty.
         */
        private fun bindRewardTag(reward : Discount) {
            when (reward) {
                is Discount.GiftMultiplyDiscount, is Discount.GiftSimpleDiscount, is Discount.GiftSingleDiscount -> {
                    setTagIcon(true)
                    binding.tagRewardDescription.text = context.getString(R.string.promo_free_gifts)
                    binding.tagRewardDescription.show()
                }

                else -> {
                    if (reward.description.isNotEmpty()) {
                        binding.tagRewardDescription.show()
                        setTagIcon(false)
                        binding.tagRewardDescription.text = reward.description
                    } else {
                        binding.tagRewardDescription.hide()
                    }
                }
            }
        }

        private fun setTagIcon(isGift : Boolean) {
            if (isGift) {
                // Relative placement puts the icon at the start edge, on the left or right
                // depending on layout direction.
                binding.tagRewardDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_product_gift_24
                    ), null, null, null
                )
            } else {
                binding.tagRewardDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null
                )
            }
        }

        /**
         * Redraws the whole card from the promo. Enabled state follows activity, while the rest
         * depends on the reward type.
         */
        fun bind(model : Promo) = with(binding) {
            val status = model.status
            val isActive = status == PromoEvent.PromoEventStatus.ACTIVE
            tvTitle.text = model.title
            switcher.isChecked = isActive
            setControlsEnabled(isActive)
            val giftsDiscount = model.discount is Discount.GiftSingleDiscount || model.discount is Discount.GiftMultiplyDiscount
            // The quantities are summed over the discount's products for every reward type, not
            // only gift types.
            val giftsChosen = model.discount.products.sumOf { it.quantity } != 0
            // An inactive gift promo can only be switched once gifts are chosen
            switcher.isVisible = model.canSwitch && (!giftsDiscount || isActive || giftsChosen)
            bindDescription(model.description)
            bindRewardInfo(model.discount)
        }

        /**
         * Sets enabled, and for the two tags also selected, on the card's text and tag views. The
         * switcher is not included, so it stays usable on inactive promos. It is public, and bind
         * calls it with the promo's active state.
         */
        fun setControlsEnabled(value : Boolean) {
            binding.tagProductsCount.isEnabled = value
            binding.tagProductsCount.isSelected = value
            binding.tagRewardDescription.isEnabled = value
            binding.tagRewardDescription.isSelected = value
            binding.btnChangeQuantity.isEnabled = value
            binding.tvGiftMultiply.isEnabled = value
            binding.tvGiftSingle.isEnabled = value
            binding.tvTitle.isEnabled = value
            binding.tvDescription.isEnabled = value
            binding.cntrPromo.isEnabled = value
        }


    }
}
